/* Stand-in for the engine's MusicFactory (obfuscated org.andengine.a.b.b): makes Music objects
 * without reading the asset. */
package org.andengine.a.b;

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

    /** createMusicFromAsset */
    public static a_2 a(c musicManager, Context context, String asset) throws IOException {
        return new a_2(basePath + asset);
    }
}
