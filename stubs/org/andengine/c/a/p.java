/* Stand-in for the engine's MoveByModifier (obfuscated org.andengine.c.a.p): moves the entity by
 * (dx, dy) over the duration, from wherever it is, through a_(x, y). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class p extends BaseModifier {
    private final float deltaX, deltaY;
    private float done;

    public p(float duration, float deltaX, float deltaY) {
        this(duration, deltaX, deltaY, null);
    }

    public p(float duration, float deltaX, float deltaY, l listener) {
        super(duration, listener, null);
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    void onStarted(c_2 item) {
        done = 0;
    }

    @Override
    void apply(c_2 item, float p) {
        float step = p - done;
        done = p;
        if (step != 0) {
            item.a_(item.d_() + deltaX * step, item.e_() + deltaY * step);
        }
    }
}
