/* Stand-in for the engine's ScreenOrientation (obfuscated org.andengine.b.c.e). */
package org.andengine.b.c;

public enum e {
    LANDSCAPE_FIXED
}
