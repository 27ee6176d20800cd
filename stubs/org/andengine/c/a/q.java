/* Stand-in for the engine's MoveModifier (obfuscated org.andengine.c.a.q): position through
 * a_(x, y). */
package org.andengine.c.a;

import org.andengine.c.c_2;

/**
 * Moves linearly only; unlike AndEngine's MoveModifier, no constructor takes an ease function.
 */
public class q extends BaseModifier {
    private final float fromX, toX, fromY, toY;

    public q(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    public q(float duration, float fromX, float toX, float fromY, float toY, l listener) {
        super(duration, listener, null);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    void onStarted(c_2 item) {
        item.a_(fromX, fromY);
    }

    @Override
    void apply(c_2 item, float p) {
        item.a_(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
    }
}
