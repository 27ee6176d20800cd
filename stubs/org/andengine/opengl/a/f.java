/* Stand-in for the engine's FontFactory (obfuscated org.andengine.opengl.a.f). */
package org.andengine.opengl.a;

public class f {
    private f() {
    }

    /** setAssetBasePath: fonts read no files, so the path is not needed. */
    public static void a(String path) {
    }

}
