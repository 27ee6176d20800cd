/* Stand-in for the engine's ColorModifier (obfuscated org.andengine.c.a.b): colour through
 * a(r, g, b). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class b extends BaseModifier {
    private final float fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue;

    /**
     * The colour always changes linearly, whereas the engine's ColorModifier also offers
     * constructors with an ease function.
     */
    public b(float duration, float fromRed, float toRed, float fromGreen, float toGreen,
            float fromBlue, float toBlue, l listener) {
        super(duration, listener, null);
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    void onStarted(c_2 item) {
        item.a(fromRed, fromGreen, fromBlue);
    }

    @Override
    void apply(c_2 item, float p) {
        item.a(fromRed + (toRed - fromRed) * p, fromGreen + (toGreen - fromGreen) * p,
                fromBlue + (toBlue - fromBlue) * p);
    }
}
