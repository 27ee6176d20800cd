/* Stand-in for the engine's IClickDetectorListener (obfuscated org.andengine.input.a.b.c). */
package org.andengine.input.a.b;

public interface c {
    /** onClick(detector, pointerId, sceneX, sceneY) */
    void a(b detector, int pointerId, float sceneX, float sceneY);
}
