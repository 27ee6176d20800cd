/* Stand-in for the engine's Texture (obfuscated org.andengine.opengl.c.d_2): a texture of a given
 * size with no pixels. */
package org.andengine.opengl.c;

public abstract class d_2 implements a_2 {
    private final int width;
    private final int height;

    protected d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Empty here; the engine's texture uploads its pixels to GL.
     */
    @Override
    public void a(org.andengine.opengl.util.e glState) {
    }

    @Override
    public int b() {
        return width;
    }

    @Override
    public int c() {
        return height;
    }

    @Override
    public void d(org.andengine.opengl.util.e glState) {
    }
}
