/* Stand-in for the engine's ITouchArea (obfuscated org.andengine.c.c.d). */
package org.andengine.c.c;

public interface d {
    /** onAreaTouched(event, localX, localY); true = handled. */
    boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY);

    /** contains(sceneX, sceneY) */
    boolean b(float sceneX, float sceneY);
}
