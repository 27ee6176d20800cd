/* Stand-in for the engine's ScaleModifier (obfuscated org.andengine.c.a.ac): a uniform scale through
 * c_(float), or separate x and y scales through d(float, float). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class ac extends BaseModifier {
    private final float fromX, toX, fromY, toY;
    private final boolean uniform;

    public ac(float duration, float fromScale, float toScale) {
        this(duration, fromScale, toScale, null);
    }

    public ac(float duration, float fromScale, float toScale, org.andengine.f.h.a.a ease) {
        super(duration, null, ease);
        this.fromX = fromScale;
        this.toX = toScale;
        this.fromY = fromScale;
        this.toY = toScale;
        this.uniform = true;
    }

    /**
     * The x/y form always scales linearly, whereas the engine's ScaleModifier also takes an ease
     * function for separate scales.
     */
    public ac(float duration, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY) {
        super(duration, null, null);
        this.fromX = fromScaleX;
        this.toX = toScaleX;
        this.fromY = fromScaleY;
        this.toY = toScaleY;
        this.uniform = false;
    }

    @Override
    void onStarted(c_2 item) {
        apply(item, 0f);
    }

    @Override
    void apply(c_2 item, float p) {
        if (uniform) {
            item.c_(fromX + (toX - fromX) * p);
        } else {
            item.d(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
        }
    }
}
