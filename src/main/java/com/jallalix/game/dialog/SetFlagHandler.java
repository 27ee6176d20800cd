/*
 * Sets the room's entranceFinished flag when a is called; b reaches an empty onStarted.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class SetFlagHandler implements l {
    final FishRoom fishRoom;

    SetFlagHandler(FishRoom fishRoom) {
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

    public void onFinished(h modifier, c_2 entity) {
        // The flag is only ever set here, never cleared.
        this.fishRoom.entranceFinished = true;
    }
}
