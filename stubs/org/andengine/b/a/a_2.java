/* Stand-in for the engine's Camera (obfuscated org.andengine.b.a.a_2): the visible rectangle of
 * the scene, in scene units. */
package org.andengine.b.a;

public class a_2 {
    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getXMin() {
        return x;
    }

    public float getYMin() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
