/*
 * On b, plays DORAEMON2_JUMP and calls f with the stored centerY less half of w(), with no extra
 * offset; a does nothing.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

class Doraemon2JumpHandler implements j {
    final FishRoom fishRoom;
    private final float centerY;

    Doraemon2JumpHandler(FishRoom fishRoom, float centerY) {
        this.fishRoom = fishRoom;
        this.centerY = centerY;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        this.fishRoom.character.playAnimation("DORAEMON2_JUMP");
        // With centerY 300 and w() 100, f receives 250.
        this.fishRoom.character.f(this.centerY - (this.fishRoom.character.w() / 2.0f));
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
