/* Stand-in for the engine's IOnSceneTouchListener (obfuscated org.andengine.c.c.c). */
package org.andengine.c.c;

public interface c {
    /** onSceneTouchEvent(scene, event); true = handled. */
    boolean a(e scene, org.andengine.input.a.a_2 touchEvent);
}
