/* Stand-in for the engine's TexturePack (obfuscated org.andengine.d.b.a.a.a.a.b): a placeholder
 * texture and its region library. */
package org.andengine.d.b.a.a.a.a;

public class b {
    /** Size in pixels of every placeholder pack texture. */
    public static final int TEXTURE_SIZE = 1024;

    private final String name;
    private final org.andengine.opengl.c.d_2 texture;
    private final j library;

    b(String name) {
        this.name = name;
        this.texture = new org.andengine.opengl.c.d_2(TEXTURE_SIZE, TEXTURE_SIZE) {
        };
        this.library = new j(texture, name);
    }

    /** getTexture */
    public org.andengine.opengl.c.a_2 a() {
        return texture;
    }

    /** getTexturePackTextureRegionLibrary */
    public j b() {
        return library;
    }

    public String getName() {
        return name;
    }
}
