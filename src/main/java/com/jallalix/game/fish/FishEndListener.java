package com.jallalix.game.fish;

import org.andengine.c.c_2;

/**
 * Modifier listener: when onEnd fires, calls Fish.release().
 */
class FishEndListener implements org.andengine.c.a.l {

    /**
     * The fish that is destroyed when the modifier finishes.
     */
    final Fish owner;

    FishEndListener(Fish fish) {
        owner = fish;
    }

    // -- org.andengine.c.a.l interface --

    @Override
    public void a(org.andengine.f.h.h modifier, Object item) {
        // The interface's a() is routed to onEnd, so it is this callback that triggers
        // destruction.
        onEnd(modifier, (c_2) item);
    }

    /**
     * The interface's b() is routed to onStart, which does nothing.
     */
    @Override
    public void b(org.andengine.f.h.h modifier, Object item) {
        onStart(modifier, (c_2) item);
    }

    public void onStart(org.andengine.f.h.h modifier, c_2 item) {
        // empty - start not needed
    }

    /**
     * Destroys the owning fish once its modifier completes; the modifier and item arguments are
     * ignored.
     */
    public void onEnd(org.andengine.f.h.h modifier, c_2 item) {
        owner.release();
    }
}
