/* Stand-in for the engine's SequenceEntityModifier (obfuscated org.andengine.c.a.ad): runs its
 * modifiers one after the other; time left over by one passes on to the next within a frame. */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class ad extends BaseModifier {
    private final k[] modifiers;
    private int current;

    public ad(k... modifiers) {
        super(sumDurations(modifiers), null, null);
        this.modifiers = modifiers.clone();
    }

    @Override
    void onReset() {
        current = 0;
        for (k modifier : modifiers) {
            modifier.c();
        }
    }

    @Override
    float step(float secondsElapsed, c_2 item) {
        float remaining = secondsElapsed;
        while (current < modifiers.length) {
            k modifier = modifiers[current];
            remaining -= modifier.onUpdate(remaining, item);
            if (!modifier.isFinished()) {
                break;
            }
            current++;
            if (remaining <= 0) {
                break;
            }
        }
        return current < modifiers.length ? secondsElapsed : secondsElapsed - Math.max(remaining, 0);
    }

    @Override
    boolean isDone() {
        return current >= modifiers.length;
    }

    @Override
    void apply(c_2 item, float percentage) {
    }
}
