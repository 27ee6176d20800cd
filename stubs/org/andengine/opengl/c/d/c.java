/* Stand-in for the engine's TextureRegion (obfuscated org.andengine.opengl.c.d.c): a rectangle of a
 * texture. */
package org.andengine.opengl.c.d;

/**
 * Rectangle of a texture in texels; U/V divide its edges by texture size, e.g. x 32, width 64 on
 * 128 texels gives U 0.25, U2 0.75.
 */
public class c implements b {
    /** Size in scene units of every placeholder region handed out for an image. */
    public static final float PLACEHOLDER_SIZE = 64f;

    private final org.andengine.opengl.c.a_2 texture;
    private final float textureX;
    private final float textureY;
    private float width;
    private float height;

    public c(org.andengine.opengl.c.a_2 texture, float textureX, float textureY, float width, float height) {
        this.texture = texture;
        this.textureX = textureX;
        this.textureY = textureY;
        this.width = width;
        this.height = height;
    }

    /** getTexture */
    public org.andengine.opengl.c.a_2 c() {
        return texture;
    }

    @Override
    public float d() {
        return width;
    }

    @Override
    public float e() {
        return height;
    }

    /** getTextureX */
    public float l() {
        return textureX;
    }

    /** getTextureY */
    public float m() {
        return textureY;
    }

    /** setTextureSize(width, height) */
    public void a(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** deepCopy */
    public c k() {
        return new c(texture, textureX, textureY, width, height);
    }

    @Override
    public float f() {
        return textureX / texture.b();
    }

    @Override
    public float g() {
        return (textureX + width) / texture.b();
    }

    @Override
    public float h() {
        return textureY / texture.c();
    }

    @Override
    public float i() {
        return (textureY + height) / texture.c();
    }

    @Override
    public boolean j() {
        // Always false here, unlike the engine's TextureRegion, which can be built rotated.
        return false;
    }
}
