/* Stand-in for the engine's IFont (obfuscated org.andengine.opengl.a.i). */
package org.andengine.opengl.a;

public interface i {
    /** getLineHeight */
    float c();

    /** Width of one line of text. */
    float measure(CharSequence line);
}
