/* Stand-in for the engine's IUpdateHandler (obfuscated org.andengine.b.b.c). */
package org.andengine.b.b;

public interface c {
    /** onUpdate(secondsElapsed) */
    void a_(float secondsElapsed);

    /** reset */
    void b_();
}
