/* Stand-in for the engine's RotationByModifier (obfuscated org.andengine.c.a.z): turns the entity
 * by a number of degrees over the duration, from its current rotation, through g(float). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class z extends BaseModifier {
    private final float delta;
    private float done;

    public z(float duration, float deltaRotation) {
        super(duration, null, null);
        this.delta = deltaRotation;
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
            item.g(item.getRotation() + delta * step);
        }
    }
}
