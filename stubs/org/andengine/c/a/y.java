/* Stand-in for the engine's Path (obfuscated org.andengine.c.a.y): the points of a PathModifier. */
package org.andengine.c.a;

/**
 * Arrays of unequal length are accepted here, with points past the shorter one ignored, unlike
 * AndEngine's Path, which throws IllegalArgumentException.
 */
public class y {
    private final float[] xs;
    private final float[] ys;
    private final float[] lengths;
    private final float total;

    public y(float[] xs, float[] ys) {
        this.xs = xs.clone();
        this.ys = ys.clone();
        int count = Math.min(xs.length, ys.length);
        lengths = new float[Math.max(count - 1, 0)];
        float sum = 0;
        for (int k = 0; k < lengths.length; k++) {
            float dx = xs[k + 1] - xs[k];
            float dy = ys[k + 1] - ys[k];
            lengths[k] = (float) Math.sqrt(dx * dx + dy * dy);
            sum += lengths[k];
        }
        total = sum;
    }

    /** The point at the given fraction (0..1) of the path's length, into out[0], out[1]. */
    void pointAt(float fraction, float[] out) {
        if (lengths.length == 0) {
            out[0] = xs.length > 0 ? xs[0] : 0;
            out[1] = ys.length > 0 ? ys[0] : 0;
            return;
        }
        float distance = Math.max(0, Math.min(1, fraction)) * total;
        int k = 0;
        while (k < lengths.length - 1 && distance > lengths[k]) {
            distance -= lengths[k];
            k++;
        }
        float t = lengths[k] > 0 ? Math.min(1, distance / lengths[k]) : 1;
        out[0] = xs[k] + (xs[k + 1] - xs[k]) * t;
        out[1] = ys[k] + (ys[k + 1] - ys[k]) * t;
    }
}
