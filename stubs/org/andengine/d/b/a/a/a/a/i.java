/* Stand-in for the engine's TexturePackTextureRegion (name not in the code; returned by
 * org.andengine.d.b.a.a.a.a.j): a region with the name of its source image. */
package org.andengine.d.b.a.a.a.a;

public class i extends org.andengine.opengl.c.d.c {
    private final String source;

    i(org.andengine.opengl.c.a_2 texture, String source, float width, float height) {
        super(texture, 0, 0, width, height);
        this.source = source;
    }

    /** getSource */
    public String b() {
        return source;
    }

    /** deepCopy, which keeps the source name */
    @Override
    public org.andengine.opengl.c.d.c k() {
        return new i(c(), source, d(), e());
    }
}
