/* Stand-in for the engine's LoopEntityModifier (obfuscated org.andengine.c.a.o): runs its modifier
 * again and again (reset between rounds), forever or a number of times (-1: forever). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class o extends BaseModifier {
    private final k modifier;
    private final int loopCount;
    private int loopsDone;

    public o(k modifier) {
        this(modifier, -1);
    }

    public o(k modifier, int loopCount) {
        super(loopCount < 0 || modifier.getDuration() < 0 ? -1 : loopCount * modifier.getDuration(), null, null);
        this.modifier = modifier;
        this.loopCount = loopCount;
    }

    @Override
    void onReset() {
        loopsDone = 0;
        modifier.c();
    }

    @Override
    float step(float secondsElapsed, c_2 item) {
        float remaining = secondsElapsed;
        while (!isDone()) {
            float used = modifier.onUpdate(remaining, item);
            remaining -= used;
            if (!modifier.isFinished()) {
                break;
            }
            loopsDone++;
            if (isDone()) {
                break;
            }
            modifier.c();
            // A round that took no time is not repeated within the same frame.
            if (remaining <= 0 || used <= 0) {
                break;
            }
        }
        return isDone() ? secondsElapsed - Math.max(remaining, 0) : secondsElapsed;
    }

    @Override
    boolean isDone() {
        return loopCount >= 0 && loopsDone >= loopCount;
    }

    @Override
    void apply(c_2 item, float percentage) {
    }
}
