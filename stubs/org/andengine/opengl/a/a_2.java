/* Stand-in for the engine's BitmapFont (obfuscated org.andengine.opengl.a.a_2): reads no file; each
 * character advances a fixed width, each line a fixed height. */
package org.andengine.opengl.a;

public class a_2 implements i {
    public static final float LINE_HEIGHT = 32f;
    public static final float CHARACTER_ADVANCE = 16f;

    public a_2(org.andengine.opengl.c.e textureManager, android.content.res.AssetManager assets, String path,
            org.andengine.opengl.c.b.b format, org.andengine.opengl.c.f options) {
    }

    /** load: there is no file to read. */
    public void b() {
    }

    @Override
    public float c() {
        return LINE_HEIGHT;
    }

    @Override
    public float measure(CharSequence line) {
        return line.length() * CHARACTER_ADVANCE;
    }
}
