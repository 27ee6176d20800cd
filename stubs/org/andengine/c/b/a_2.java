/* Stand-in for the engine's Line (obfuscated org.andengine.c.b.a_2): its position is the first
 * point (x1, y1); the second point is kept relative to it. */
package org.andengine.c.b;

public class a_2 extends org.andengine.c.d.d {
    private float dy;

    public a_2(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vertexBufferObjectManager) {
        // The buffer manager is ignored here; the engine builds the line's vertex buffer with it.
        super(x1, y1, org.andengine.opengl.b.b_2.a());
        h(0f, 0f);
        setPoints(x2 - x1, y2 - y1);
    }

    /** setPosition(x1, y1, x2, y2) */
    public void b(float x1, float y1, float x2, float y2) {
        a_(x1, y1);
        setPoints(x2 - x1, y2 - y1);
    }

    private void setPoints(float dx, float dy) {
        this.dy = dy;
        setBaseSize(Math.abs(dx), Math.abs(dy));
    }

    /** getX1 */
    public float d() {
        return d_();
    }

    /** getY1 */
    public float i() {
        return e_();
    }

    /** getY2 */
    public float k() {
        return e_() + dy;
    }
}
