/*
 * On b, plays DORAEMON2_GLIDE_LEFT and calls f with centerY minus half of w(), plus offsetY, both
 * fixed at construction. a does nothing.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

class Doraemon2GlideLeftHandler implements j {
    final FishRoom fishRoom;
    private final float centerY;
    private final float offsetY;

    Doraemon2GlideLeftHandler(FishRoom fishRoom, float centerY, float offsetY) {
        this.fishRoom = fishRoom;
        this.centerY = centerY;
        this.offsetY = offsetY;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        this.fishRoom.character.playAnimation("DORAEMON2_GLIDE_LEFT");
        // With centerY 300, w() 80 and offsetY -20, f receives 300 - 40 - 20 = 240.
        this.fishRoom.character.f((this.centerY - (this.fishRoom.character.w() / 2.0f)) + this.offsetY);
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
