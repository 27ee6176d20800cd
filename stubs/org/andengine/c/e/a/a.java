/* Stand-in for the engine's HighPerformanceSpriteVertexBufferObject (obfuscated
 * org.andengine.c.e.a.a): a float buffer; the sprite update hooks do nothing here. */
package org.andengine.c.e.a;

public class a extends org.andengine.opengl.d.b implements b {
    public a(org.andengine.opengl.d.e vertexBufferObjectManager, int capacity,
            org.andengine.opengl.d.a_2 drawType, boolean autoDispose,
            org.andengine.opengl.d.a.c attributes) {
        super(vertexBufferObjectManager, capacity, drawType, autoDispose, attributes);
    }

    /** onUpdateTextureCoordinates(sprite) */
    public void a(org.andengine.c.e.a_2 sprite) {
    }

    /** onUpdateVertices(sprite) */
    public void b(org.andengine.c.e.a_2 sprite) {
    }
}
