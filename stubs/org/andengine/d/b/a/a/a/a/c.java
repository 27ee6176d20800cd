/* Stand-in for the engine's TexturePackLoader (obfuscated org.andengine.d.b.a.a.a.a.c): reads no
 * XML; every pack it loads hands out placeholder regions by name. */
package org.andengine.d.b.a.a.a.a;

import android.content.res.AssetManager;

public class c {
    private final org.andengine.opengl.c.e textureManager;
    private final String basePath;

    public c(org.andengine.opengl.c.e textureManager, String assetBasePath) {
        this.textureManager = textureManager;
        this.basePath = assetBasePath;
    }

    /** loadFromAsset(assets, packFile) */
    public b a(AssetManager assets, String packFile) {
        return new b(basePath + packFile);
    }
}
