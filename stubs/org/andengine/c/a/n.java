/* Stand-in for the engine's JumpModifier (obfuscated org.andengine.c.a.n): moves from one point to
 * another through a_(x, y), rising jumpHeight (y grows downward, so up is minus) at mid-way. */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class n extends BaseModifier {
    private final float fromX, toX, fromY, toY, jumpHeight;

    public n(float duration, float fromX, float toX, float fromY, float toY, float jumpHeight) {
        super(duration, null, null);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.jumpHeight = jumpHeight;
    }

    @Override
    void onStarted(c_2 item) {
        item.a_(fromX, fromY);
    }

    @Override
    void apply(c_2 item, float p) {
        float lift = (float) (jumpHeight * Math.sin(Math.PI * p));
        item.a_(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p - lift);
    }
}
