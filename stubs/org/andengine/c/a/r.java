/* Stand-in for the engine's MoveXModifier (obfuscated org.andengine.c.a.r): x through e(float). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class r extends af {
    public r(float duration, float fromX, float toX) {
        super(duration, fromX, toX);
    }

    public r(float duration, float fromX, float toX, l listener) {
        super(duration, fromX, toX, listener, null);
    }

    @Override
    protected void a(c_2 item, float value) {
        item.e(value);
    }

    @Override
    protected void a(c_2 item, float percentageDone, float value) {
        item.e(value);
    }
}
