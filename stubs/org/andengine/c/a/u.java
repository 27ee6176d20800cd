/* Stand-in for the engine's PathModifier (obfuscated org.andengine.c.a.u): moves along a path at
 * constant speed through a_(x, y). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class u extends BaseModifier {
    private final y path;
    private final float[] point = new float[2];

    public u(float duration, y path) {
        super(duration, null, null);
        // Fewer than two points are accepted here; the engine's PathModifier throws.
        this.path = path;
    }

    @Override
    void onStarted(c_2 item) {
        apply(item, 0f);
    }

    @Override
    void apply(c_2 item, float p) {
        path.pointAt(p, point);
        item.a_(point[0], point[1]);
    }
}
