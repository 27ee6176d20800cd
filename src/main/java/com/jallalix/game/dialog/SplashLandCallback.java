/*
 * Places the scene's character when the modifier calls b. b forwards to onStarted, which calls
 * g(0), plays DORAEMON1_STAND, shifts the character by offsetX and sets it from baseY plus
 * offsetY; a forwards to onFinished, which is empty.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class SplashLandCallback implements l {
    final FishRoom fishRoom;
    private final float offsetX;
    private final float baseY;
    private final float offsetY;

    SplashLandCallback(FishRoom fishRoom, float offsetX, float baseY, float offsetY) {
        this.fishRoom = fishRoom;
        this.offsetX = offsetX;
        this.baseY = baseY;
        this.offsetY = offsetY;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        this.fishRoom.character.g(0.0f);
        this.fishRoom.character.playAnimation("DORAEMON1_STAND");
        this.fishRoom.character.e(this.fishRoom.character.d_() + this.offsetX);
        // The whole of w() is taken off baseY, not half as in the glide handlers: baseY 400, w()
        // 100 and offsetY 0 give 300.
        this.fishRoom.character.f((this.baseY - this.fishRoom.character.w()) + this.offsetY);
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
