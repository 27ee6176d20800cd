/* Stand-in for the engine's BitmapTextureAtlasTextureRegionFactory (obfuscated
 * org.andengine.opengl.c.a.a.b): hands out placeholder regions without reading the asset. */
package org.andengine.opengl.c.a.a;

import android.content.Context;

public class b {
    private static String basePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    /** createFromAsset: a placeholder region at (x, y) of the atlas, of the placeholder size. */
    public static org.andengine.opengl.c.d.c a(a_2 atlas, Context context, String asset, int x, int y) {
        // The engine's factory sizes the region from the image it reads; here every region is a
        // fixed square.
        float size = org.andengine.opengl.c.d.c.PLACEHOLDER_SIZE;
        return new org.andengine.opengl.c.d.c(atlas, x, y, size, size);
    }
}
