/* Stand-in for the engine's IModifier<T> (obfuscated org.andengine.f.h.h). The readable members are
 * the stand-in's own: the entity calls them once per frame. */
package org.andengine.f.h;

public interface h<T> {
    /** setAutoUnregisterWhenFinished */
    void a(boolean autoUnregisterWhenFinished);

    /** addModifierListener */
    void a(j<T> listener);

    /** reset */
    void c();

    /** Advances by up to secondsElapsed on the item; returns the seconds used. */
    float onUpdate(float secondsElapsed, T item);

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    /** Duration in seconds; -1 if endless. */
    float getDuration();
}
