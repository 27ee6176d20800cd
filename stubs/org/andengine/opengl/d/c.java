/* Stand-in for the engine's IVertexBufferObject (obfuscated org.andengine.opengl.d.c). */
package org.andengine.opengl.d;

public interface c {
    /** bind(glState, shader) */
    void a(org.andengine.opengl.util.e glState, org.andengine.opengl.b.b_2 shader);

    /** unbind(glState, shader) */
    void b(org.andengine.opengl.util.e glState, org.andengine.opengl.b.b_2 shader);

    /** draw(primitiveType, count) */
    void a(int primitiveType, int count);
}
