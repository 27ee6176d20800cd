/* Stand-in for the engine's AlphaModifier (obfuscated org.andengine.c.a.a): alpha through i(float). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class a extends af {
    public a(float duration, float fromAlpha, float toAlpha) {
        super(duration, fromAlpha, toAlpha);
    }

    @Override
    protected void a(c_2 item, float value) {
        item.i(value);
    }

    @Override
    protected void a(c_2 item, float percentageDone, float value) {
        item.i(value);
    }
}
