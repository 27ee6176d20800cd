/* Stand-in for the engine's IEntityModifierMatcher (obfuscated org.andengine.c.a.m). Implementors
 * override either a(Object) or a(h); the engine calls a(Object). */
package org.andengine.c.a;

import org.andengine.f.h.h;

@SuppressWarnings("rawtypes")
public interface m {
    default boolean a(Object modifier) {
        return (modifier instanceof h) ? a((h) modifier) : false;
    }

    default boolean a(h modifier) {
        return false;
    }
}
