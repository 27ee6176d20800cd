/* Stand-in for the engine's AccelerationData (obfuscated org.andengine.input.sensor.a.a): one
 * accelerometer reading in screen axes (x to the right of the screen as displayed). */
package org.andengine.input.sensor.a;

public class a {
    private final float x;

    public a(float x, float y, float z) {
        // Y and z are dropped; the engine's AccelerationData keeps all three axes.
        this.x = x;
    }

    /** getX */
    public float a() {
        return x;
    }

}
