/* Stand-in for the engine's IUpdateHandlerMatcher (obfuscated org.andengine.b.b.d). */
package org.andengine.b.b;

public interface d {
    /** matches(updateHandler) */
    boolean a(Object handler);
}
