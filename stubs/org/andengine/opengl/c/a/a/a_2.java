/* Stand-in for the engine's BitmapTextureAtlas (obfuscated org.andengine.opengl.c.a.a.a_2): a
 * texture of the given size; no bitmap is read. */
package org.andengine.opengl.c.a.a;

public class a_2 extends org.andengine.opengl.c.d_2 {
    public a_2(org.andengine.opengl.c.e textureManager, int width, int height,
            org.andengine.opengl.c.b.b format, org.andengine.opengl.c.f options) {
        super(width, height);
    }
}
