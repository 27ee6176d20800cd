/* Stand-in for the engine's ITextureRegion (obfuscated org.andengine.opengl.c.d.b). */
package org.andengine.opengl.c.d;

public interface b {
    /** getWidth */
    float d();

    /** getHeight */
    float e();

    /** getU */
    float f();

    /** getU2 */
    float g();

    /** getV */
    float h();

    /** getV2 */
    float i();

    /** isRotated */
    boolean j();
}
