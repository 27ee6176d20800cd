/* Stand-in for the engine's MathUtils (obfuscated org.andengine.f.g.a). */
package org.andengine.f.g;

public class a {
    private a() {
    }

    /** radToDeg */
    public static float a(float radians) {
        return (float) Math.toDegrees(radians);
    }

    /** nextPowerOfTwo: the smallest power of two not below the value (1 for values up to 1). */
    public static int c(float value) {
        int result = 1;
        while (result < value) {
            result <<= 1;
        }
        return result;
    }
}
