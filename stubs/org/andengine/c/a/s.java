/* Stand-in for the engine's MoveYModifier (obfuscated org.andengine.c.a.s): y through f(float). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class s extends af {
    public s(float duration, float fromY, float toY) {
        super(duration, fromY, toY);
    }

    public s(float duration, float fromY, float toY, l listener) {
        super(duration, fromY, toY, listener, null);
    }

    @Override
    protected void a(c_2 item, float value) {
        item.f(value);
    }

    @Override
    protected void a(c_2 item, float percentageDone, float value) {
        item.f(value);
    }
}
