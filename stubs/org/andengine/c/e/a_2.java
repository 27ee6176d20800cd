/* Stand-in for the engine's Sprite (obfuscated org.andengine.c.e.a_2): a shape the size of its
 * texture region (or of the given size), with a region and flip flags. */
package org.andengine.c.e;

/**
 * Keeps a texture region, a vertex buffer and two flip flags; setting the horizontal flip only
 * stores the flag, whereas the engine's Sprite also recomputes its texture coordinates when the
 * flag changes.
 */
public class a_2 extends org.andengine.c.d.d {
    /** VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT */
    public static final org.andengine.opengl.d.a.c W = new org.andengine.opengl.d.a.c();

    private final org.andengine.opengl.c.d.b region;
    private final org.andengine.c.e.a.b vertexBufferObject;
    private boolean flippedHorizontal;
    private boolean flippedVertical;

    public a_2(float x, float y, org.andengine.opengl.c.d.b region,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, region.d(), region.e(), region,
                new org.andengine.c.e.a.a(vertexBufferObjectManager, 20, org.andengine.opengl.d.a_2.DYNAMIC, true, W),
                org.andengine.opengl.b.b_2.a());
    }

    public a_2(float x, float y, float width, float height, org.andengine.opengl.c.d.b region,
            org.andengine.c.e.a.b vertexBufferObject, org.andengine.opengl.b.b_2 shader) {
        super(x, y, shader);
        this.region = region;
        this.vertexBufferObject = vertexBufferObject;
        setBaseSize(width, height);
    }

    /** getTextureRegion */
    public org.andengine.opengl.c.d.b C() {
        return region;
    }

    /** isFlippedHorizontal */
    public boolean D() {
        return flippedHorizontal;
    }

    /** isFlippedVertical */
    public boolean E() {
        return flippedVertical;
    }

    /** setFlippedHorizontal */
    public void j(boolean flipped) {
        flippedHorizontal = flipped;
    }

    /** getBaseWidth */
    public float r() {
        return t();
    }

    @Override
    public org.andengine.opengl.d.c i_() {
        return vertexBufferObject;
    }
}
