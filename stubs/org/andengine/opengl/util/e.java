/* Stand-in for the engine's GLState (obfuscated org.andengine.opengl.util.e): opaque. */
package org.andengine.opengl.util;

public class e {
}
