/* Stand-in for the engine's VertexBufferObjectAttributes (obfuscated org.andengine.opengl.d.a.c):
 * opaque. */
package org.andengine.opengl.d.a;

public class c {
}
