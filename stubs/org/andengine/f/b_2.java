/* Stand-in for the engine's HorizontalAlign (obfuscated org.andengine.f.b_2). */
package org.andengine.f;

public enum b_2 {
    LEFT,
    CENTER,
    RIGHT
}
