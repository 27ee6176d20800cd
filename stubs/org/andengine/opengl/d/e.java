/* Stand-in for the engine's VertexBufferObjectManager (obfuscated org.andengine.opengl.d.e): an
 * opaque token handed to every shape and buffer. */
package org.andengine.opengl.d;

public class e {
}
