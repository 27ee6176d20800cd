/* Stand-in for the engine's text vertex buffer object (obfuscated org.andengine.c.f.b.a). */
package org.andengine.c.f.b;

public class a extends org.andengine.opengl.d.b {
    public a(org.andengine.opengl.d.e vertexBufferObjectManager, int capacity,
            org.andengine.opengl.d.a_2 drawType, boolean autoDispose,
            org.andengine.opengl.d.a.c attributes) {
        super(vertexBufferObjectManager, capacity, drawType, autoDispose, attributes);
    }

    /** getVertexBufferObjectManager */
    public org.andengine.opengl.d.e e() {
        return getVertexBufferObjectManager();
    }
}
