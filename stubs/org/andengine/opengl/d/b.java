/* Stand-in for the engine's HighPerformanceVertexBufferObject (obfuscated org.andengine.opengl.d.b):
 * a float array that subclasses fill; binding and drawing do nothing. */
package org.andengine.opengl.d;

public class b implements c {
    /** mBufferData */
    protected float[] b;
    private final e vertexBufferObjectManager;
    private final a_2 drawType;
    private boolean dirty = true;

    public b(e vertexBufferObjectManager, int capacity, a_2 drawType, boolean autoDispose,
            org.andengine.opengl.d.a.c attributes) {
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        this.drawType = drawType;
        this.b = new float[capacity];
    }

    /** setDirtyOnHardware */
    public void f() {
        dirty = true;
    }

    public boolean isDirtyOnHardware() {
        return dirty;
    }

    public e getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public a_2 getDrawType() {
        return drawType;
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
