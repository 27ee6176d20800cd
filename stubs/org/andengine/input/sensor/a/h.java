/* Stand-in for the engine's IAccelerationListener (obfuscated org.andengine.input.sensor.a.h). */
package org.andengine.input.sensor.a;

public interface h {
    /** onAccelerationAccuracyChanged */
    void a(a data);

    /** onAccelerationChanged */
    void b(a data);
}
