/*
 * Routes the a and b callbacks to onFinished and onStarted, casting the item to c_2 first.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

/**
 * Finishing the modifier calls completeLevel. Its start does nothing.
 */
class DoraemonCompleteHandler implements j {
    final FishRoom fishRoom;

    DoraemonCompleteHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    /**
     * Runs on every a call, so a repeated a call would call completeLevel again.
     */
    public void onFinished(h modifier, c_2 entity) {
        this.fishRoom.completeLevel();
    }
}
