/* Stand-in for the engine's SingleValueSpanEntityModifier (obfuscated org.andengine.c.a.af): one
 * value goes from `from` to `to` over the duration; the subclass applies it through its two hooks. */
package org.andengine.c.a;

import org.andengine.c.c_2;

public abstract class af extends BaseModifier {
    private final float from;
    private final float to;

    public af(float duration, float from, float to) {
        this(duration, from, to, null, null);
    }

    af(float duration, float from, float to, l listener, org.andengine.f.h.a.a ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    void onStarted(c_2 item) {
        a(item, from);
    }

    @Override
    void apply(c_2 item, float percentage) {
        a(item, percentage, from + (to - from) * percentage);
    }

    /** onSetInitialValue(item, value): once, when the modifier starts. */
    protected abstract void a(c_2 item, float value);

    /** onSetValue(item, percentageDone, value): on every update. */
    protected abstract void a(c_2 item, float percentageDone, float value);
}
