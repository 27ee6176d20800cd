/* Stand-in for the engine's DrawType (obfuscated org.andengine.opengl.d.a_2). */
package org.andengine.opengl.d;

public enum a_2 {
    STATIC,
    DYNAMIC
}
