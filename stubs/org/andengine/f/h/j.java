/* Stand-in for the engine's IModifierListener<T> (obfuscated org.andengine.f.h.j). */
package org.andengine.f.h;

public interface j<T> {
    /** onModifierFinished */
    void a(h<T> modifier, T item);

    /** onModifierStarted */
    void b(h<T> modifier, T item);
}
