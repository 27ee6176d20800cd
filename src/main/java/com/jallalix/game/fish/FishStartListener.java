package com.jallalix.game.fish;

import org.andengine.c.c_2;

/**
 * Modifier listener: when onEnd fires, calls Fish.release().
 */
class FishStartListener implements org.andengine.c.a.l {

    /**
     * The fish that is destroyed when the modifier finishes.
     */
    final Fish owner;

    FishStartListener(Fish fish) {
        owner = fish;
    }

    // -- org.andengine.c.a.l interface --

    @Override
    public void a(org.andengine.f.h.h entity, Object period) {
        // The interface's a() is routed to onEnd, so it is this callback that triggers
        // destruction.
        onEnd((org.andengine.f.h.h) entity, (c_2) period);
    }

    /**
     * The interface's b() is routed to onStart, which does nothing.
     */
    @Override
    public void b(org.andengine.f.h.h entity, Object period) {
        onStart((org.andengine.f.h.h) entity, (c_2) period);
    }

    public void onStart(org.andengine.f.h.h entity, c_2 period) {
        // empty - start not needed
    }

    /**
     * Destroys the owning fish once its modifier completes; the entity and period arguments are
     * ignored.
     */
    public void onEnd(org.andengine.f.h.h entity, c_2 period) {
        owner.release();
    }
}
