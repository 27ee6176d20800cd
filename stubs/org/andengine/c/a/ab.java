/* Stand-in for the engine's ScaleAtModifier (obfuscated org.andengine.c.a.ab): a scale modifier
 * that first sets the scale centre e(x, y). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class ab extends ac {
    private final float centerX, centerY;

    public ab(float duration, float fromScale, float toScale, float scaleCenterX, float scaleCenterY) {
        super(duration, fromScale, toScale);
        this.centerX = scaleCenterX;
        this.centerY = scaleCenterY;
    }

    @Override
    void onStarted(c_2 item) {
        item.e(centerX, centerY);
        super.onStarted(item);
    }
}
