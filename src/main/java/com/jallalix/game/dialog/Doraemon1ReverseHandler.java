/*
 * On b, plays DORAEMON1_REVERSE1, calls c with scaled v() and w(), and then calls f from the
 * stored baseY and offsetY; a reaches an empty onFinished.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

class Doraemon1ReverseHandler implements j {
    final FishRoom fishRoom;
    private final float baseY;
    private final float offsetY;

    Doraemon1ReverseHandler(FishRoom fishRoom, float baseY, float offsetY) {
        this.fishRoom = fishRoom;
        this.baseY = baseY;
        this.offsetY = offsetY;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        this.fishRoom.character.playAnimation("DORAEMON1_REVERSE1");
        // Passes 0.85 of v() and the full w() to c.
        this.fishRoom.character.c(this.fishRoom.character.v() * 0.85f, this.fishRoom.character.w() * 1.0f);
        // w() is read after the c call. With baseY 400, w() 120 and offsetY 10, f receives 400 -
        // 120 + 10 = 290.
        this.fishRoom.character.f((this.baseY - this.fishRoom.character.w()) + this.offsetY);
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
