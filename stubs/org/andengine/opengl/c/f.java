/* Stand-in for the engine's TextureOptions (obfuscated org.andengine.opengl.c.f): two constants. */
package org.andengine.opengl.c;

public class f {
    /** bilinear filtering */
    public static final f b = new f();
    /** nearest filtering */
    public static final f f = new f();

    private f() {
    }
}
