/* Stand-in for the engine's BitmapTextureFormat (obfuscated org.andengine.opengl.c.b.b). */
package org.andengine.opengl.c.b;

public enum b {
    RGBA_8888,
    RGBA_4444
}
