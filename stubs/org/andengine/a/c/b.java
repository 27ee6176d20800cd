/* Stand-in for the engine's SoundFactory (obfuscated org.andengine.a.c.b): makes Sound objects
 * without reading the asset. */
package org.andengine.a.c;

import java.io.IOException;

import android.content.Context;

public class b {
    private static String basePath = "";

    private b() {
    }

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    /** createSoundFromAsset */
    public static a_2 a(c soundManager, Context context, String asset) throws IOException {
        return new a_2(basePath + asset);
    }
}
