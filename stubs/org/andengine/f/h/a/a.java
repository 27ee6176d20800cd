/* Stand-in for one of the engine's ease functions (obfuscated org.andengine.f.h.a.a), an elastic
 * ease-out: overshoots the target and settles on it. */
package org.andengine.f.h.a;

public class a {
    private static a instance;

    private a() {
    }

    /** getInstance */
    public static a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** The eased fraction (0..1 at the ends) after secondsElapsed of duration. */
    public float getPercentage(float secondsElapsed, float duration) {
        if (duration <= 0 || secondsElapsed >= duration) {
            return 1f;
        }
        float p = secondsElapsed / duration;
        if (p <= 0) {
            return 0f;
        }
        final float period = 0.3f;
        final float shift = period / 4f;
        return (float) (Math.pow(2, -10 * p) * Math.sin((p - shift) * (2 * Math.PI) / period) + 1);
    }
}
