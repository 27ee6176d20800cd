/*
 * On b, plays DORAEMON2_REVERSE and then calls c, e and f on the room's character, in that order,
 * each using values read from the character at that moment. The a callback does nothing.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

import com.jallalix.game.level.ScreenSettings;

class Doraemon2ReverseHandler implements j {
    final FishRoom fishRoom;
    private final float centerY;
    private final float offsetY;

    Doraemon2ReverseHandler(FishRoom fishRoom, float centerY, float offsetY) {
        this.fishRoom = fishRoom;
        this.centerY = centerY;
        this.offsetY = offsetY;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        this.fishRoom.character.playAnimation("DORAEMON2_REVERSE");
        // Passes 0.8 of v() and 0.9 of w() to c.
        this.fishRoom.character.c(this.fishRoom.character.v() * 0.8f, this.fishRoom.character.w() * 0.9f);
        // With d_() 400 and scaled(50) at 50, e receives 350.
        this.fishRoom.character.e(this.fishRoom.character.d_() - ScreenSettings.scaled(50.0f));
        // w() is read after the c and e calls. With centerY 300, w() 90 and offsetY 5, f receives
        // 300 - 45 + 5 = 260.
        this.fishRoom.character.f((this.centerY - (this.fishRoom.character.w() / 2.0f)) + this.offsetY);
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
