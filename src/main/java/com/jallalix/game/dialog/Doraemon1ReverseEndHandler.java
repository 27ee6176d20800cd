/*
 * On b, sets up the second reverse stage: plays DORAEMON1_REVERSE2 and then calls c, g and e on
 * the room's character with values derived from its own v(), w() and d_(). On a, nothing happens.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

import com.jallalix.game.level.ScreenSettings;

class Doraemon1ReverseEndHandler implements l {
    final FishRoom fishRoom;

    Doraemon1ReverseEndHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        this.fishRoom.character.playAnimation("DORAEMON1_REVERSE2");
        // For example, with v() 200 and w() 100, c receives 90 and 41.
        this.fishRoom.character.c(this.fishRoom.character.v() * 0.45f, this.fishRoom.character.w() * 0.41f);
        this.fishRoom.character.g(0.0f);
        // With d_() 100, v() 200 and scaled(18) at 18, e receives 100 + 100 - 18 = 182.
        this.fishRoom.character.e((this.fishRoom.character.d_() + (this.fishRoom.character.v() / 2.0f)) - ScreenSettings.scaled(18.0f));
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
