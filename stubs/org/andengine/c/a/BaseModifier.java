/* Stand-in helper (no counterpart in the code): the common part of the engine's entity modifiers
 * in org.andengine.c.a. Time runs only through onUpdate; the started (b) listeners are called on
 * the first update, the finished (a) listeners when the modifier ends, with the entity the
 * modifier runs on as the item. */
package org.andengine.c.a;

import java.util.ArrayList;

import org.andengine.c.c_2;

@SuppressWarnings({"rawtypes", "unchecked"})
abstract class BaseModifier implements k {
    private static final float EPSILON = 1e-5f;

    private final ArrayList<org.andengine.f.h.j> listeners = new ArrayList<org.andengine.f.h.j>();
    private boolean autoUnregister = true;
    private boolean started;
    private boolean finished;
    private final float duration;
    private final org.andengine.f.h.a.a ease;
    float elapsed;

    BaseModifier(float duration, l listener, org.andengine.f.h.a.a ease) {
        this.duration = duration;
        this.ease = ease;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** setAutoUnregisterWhenFinished */
    @Override
    public void a(boolean autoUnregisterWhenFinished) {
        autoUnregister = autoUnregisterWhenFinished;
    }

    /** addModifierListener */
    @Override
    public void a(org.andengine.f.h.j<c_2> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** reset: the modifier runs again from the start on its next update. */
    @Override
    public void c() {
        started = false;
        finished = false;
        elapsed = 0;
        onReset();
    }

    @Override
    public final float onUpdate(float secondsElapsed, c_2 item) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            onStarted(item);
            for (org.andengine.f.h.j listener : new ArrayList<org.andengine.f.h.j>(listeners)) {
                listener.b(this, item);
            }
        }
        float used = step(secondsElapsed, item);
        if (isDone()) {
            finished = true;
            for (org.andengine.f.h.j listener : new ArrayList<org.andengine.f.h.j>(listeners)) {
                listener.a(this, item);
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return autoUnregister;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    /** Called once before the first step (after a reset, again). */
    void onStarted(c_2 item) {
    }

    void onReset() {
    }

    /** Advances the time span and applies the value at the new time; returns the seconds used. */
    float step(float secondsElapsed, c_2 item) {
        float remaining = duration - elapsed;
        float used;
        // Landing within 1e-5 s of the end counts as reaching it, so a span summed from 1/60 s
        // frames still ends on time; the engine compares exactly.
        if (secondsElapsed >= remaining - EPSILON) {
            used = Math.max(remaining, 0);
            elapsed = duration;
        } else {
            used = secondsElapsed;
            elapsed += secondsElapsed;
        }
        apply(item, percentage());
        return used;
    }

    boolean isDone() {
        return elapsed >= duration;
    }

    private float percentage() {
        if (duration <= 0 || elapsed >= duration) {
            return 1f;
        }
        return ease != null ? ease.getPercentage(elapsed, duration) : elapsed / duration;
    }

    /** Applies the state at the given fraction (0..1, eased) of the span to the item. */
    abstract void apply(c_2 item, float percentage);

    static float sumDurations(k[] modifiers) {
        float sum = 0;
        for (k modifier : modifiers) {
            if (modifier.getDuration() < 0) {
                return -1;
            }
            sum += modifier.getDuration();
        }
        return sum;
    }
}
