/* Stand-in for the engine's FadeInModifier (obfuscated org.andengine.c.a.i): alpha 0 to 1. */
package org.andengine.c.a;

public class i extends a {
    public i(float duration) {
        super(duration, 0f, 1f);
    }
}
