/* Stand-in for the engine's FadeOutModifier (obfuscated org.andengine.c.a.j): alpha 1 to 0. */
package org.andengine.c.a;

public class j extends a {
    public j(float duration) {
        super(duration, 1f, 0f);
    }
}
