/* Stand-in for the engine's VertexBufferObjectAttributesBuilder (obfuscated
 * org.andengine.opengl.d.a.d). */
package org.andengine.opengl.d.a;

public class d {
    public d(int count) {
    }

    /** add(index, name, size, glType, normalized) */
    public d a(int index, String name, int size, int glType, boolean normalized) {
        return this;
    }

    /** build */
    public c a() {
        return new c();
    }
}
