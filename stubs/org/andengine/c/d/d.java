/* Stand-in for the engine's Shape (obfuscated org.andengine.c.d.d): an entity with a size that is a
 * touch area (hit-tested on its transformed box). The draw hooks are never called. */
package org.andengine.c.d;

public class d extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    /** mColor: kept equal to the colour set through a(r, g, b). */
    protected org.andengine.f.d.a A = new org.andengine.f.d.a(1f, 1f, 1f);
    /** mShaderProgram */
    protected org.andengine.opengl.b.b_2 V;

    public d(float x, float y, org.andengine.opengl.b.b_2 shader) {
        super(x, y);
        this.V = shader;
    }

    @Override
    public void a(float red, float green, float blue) {
        super.a(red, green, blue);
        A.set(red, green, blue);
    }

    /** setBlendingEnabled: nothing is drawn. */
    public void i(boolean blending) {
    }

    /** Sets the blend function from the region's texture (initBlendFunction); nothing is drawn here. */
    protected void b(org.andengine.opengl.c.d.b textureRegion) {
    }

    /** onAreaTouched: not handled by default. */
    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY) {
        return false;
    }

    /** contains(sceneX, sceneY): the point lies in the entity's box as transformed into the scene. */
    @Override
    public boolean b(float sceneX, float sceneY) {
        float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
        return local[0] >= 0 && local[0] <= t() && local[1] >= 0 && local[1] <= u();
    }

    /** preDraw */
    protected void b(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
    }

    /** draw */
    protected void c(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
    }

    /** postDraw */
    protected void d(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
    }

    /** onUpdateVertices */
    protected void c_() {
    }

    /** getVertexBufferObject */
    public org.andengine.opengl.d.c i_() {
        // Null in this stub. In AndEngine, Shape leaves getVertexBufferObject abstract and each
        // subclass returns its own buffer.
        return null;
    }
}
