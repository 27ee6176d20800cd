/* Stand-in for the engine's ParallelEntityModifier (obfuscated org.andengine.c.a.t): runs its
 * modifiers side by side; it ends when all of them have. */
package org.andengine.c.a;

import org.andengine.c.c_2;

/**
 * An empty modifier list is accepted here and finishes at once with duration 0, unlike AndEngine's
 * ParallelModifier, which throws IllegalArgumentException.
 */
public class t extends BaseModifier {
    private final k[] modifiers;

    public t(k... modifiers) {
        this(null, modifiers);
    }

    public t(l listener, k... modifiers) {
        super(maxDuration(modifiers), listener, null);
        this.modifiers = modifiers.clone();
    }

    private static float maxDuration(k[] modifiers) {
        float max = 0;
        for (k modifier : modifiers) {
            if (modifier.getDuration() < 0) {
                return -1;
            }
            max = Math.max(max, modifier.getDuration());
        }
        return max;
    }

    @Override
    void onReset() {
        for (k modifier : modifiers) {
            modifier.c();
        }
    }

    @Override
    float step(float secondsElapsed, c_2 item) {
        float used = 0;
        for (k modifier : modifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
            }
        }
        return isDone() ? used : secondsElapsed;
    }

    @Override
    boolean isDone() {
        for (k modifier : modifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    void apply(c_2 item, float percentage) {
    }
}
