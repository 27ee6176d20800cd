/* Stand-in for the engine's RotationModifier (obfuscated org.andengine.c.a.aa): rotation in degrees
 * through g(float). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class aa extends af {
    public aa(float duration, float fromRotation, float toRotation) {
        super(duration, fromRotation, toRotation);
    }

    @Override
    protected void a(c_2 item, float value) {
        item.g(value);
    }

    @Override
    protected void a(c_2 item, float percentageDone, float value) {
        item.g(value);
    }
}
