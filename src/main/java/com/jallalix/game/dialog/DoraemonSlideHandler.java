/*
 * Implements l. The Object b callback forwards to onStarted, which plays DORAEMON1_TURNING on
 * fishRoom.character. The Object a callback forwards to onFinished, which does nothing.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class DoraemonSlideHandler implements l {
    final FishRoom fishRoom;

    DoraemonSlideHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        this.fishRoom.character.playAnimation("DORAEMON1_TURNING");
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
