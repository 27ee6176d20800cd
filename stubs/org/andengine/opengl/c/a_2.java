/* Stand-in for the engine's ITexture (obfuscated org.andengine.opengl.c.a_2). */
package org.andengine.opengl.c;

public interface a_2 {
    /** reloadToHardware(glState) */
    void a(org.andengine.opengl.util.e glState);

    /** getWidth */
    int b();

    /** getHeight */
    int c();

    /** bind(glState) */
    void d(org.andengine.opengl.util.e glState);
}
