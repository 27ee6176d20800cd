/* Stand-in for the engine's HighPerformanceVertexBufferObject (obfuscated org.andengine.opengl.d.b):
 * a float array that subclasses fill; binding and drawing do nothing. */
package org.andengine.opengl.d;

public class b implements c {
    /** mBufferData */
    protected float[] b;
    private final e vertexBufferObjectManager;

    public b(e vertexBufferObjectManager, int capacity, a_2 drawType, boolean autoDispose,
            org.andengine.opengl.d.a.c attributes) {
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        this.b = new float[capacity];
    }

    /** setDirtyOnHardware: nothing is uploaded. */
    public void f() {
    }

    public e getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    @Override
    public void a(org.andengine.opengl.util.e glState, org.andengine.opengl.b.b_2 shader) {
    }

    @Override
    public void b(org.andengine.opengl.util.e glState, org.andengine.opengl.b.b_2 shader) {
    }

    @Override
    public void a(int primitiveType, int count) {
    }
}
