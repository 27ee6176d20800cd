/* Stand-in for the engine's ISpriteVertexBufferObject (obfuscated org.andengine.c.e.a.b). */
package org.andengine.c.e.a;

public interface b extends org.andengine.opengl.d.c {
}
