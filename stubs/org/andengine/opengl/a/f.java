/* Stand-in for the engine's FontFactory (obfuscated org.andengine.opengl.a.f). */
package org.andengine.opengl.a;

public class f {
    private static String basePath = "";

    private f() {
    }

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    public static String getAssetBasePath() {
        return basePath;
    }
}
