/*
 * Starts the DORAEMON1_JUMP animation on the room's character when b is called, with the item cast
 * to c_2; a reaches an empty onFinished.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

class Doraemon1JumpHandler implements j {
    final FishRoom fishRoom;

    Doraemon1JumpHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        // The character is read from fishRoom at call time, so it acts on whatever character the
        // room holds then.
        this.fishRoom.character.playAnimation("DORAEMON1_JUMP");
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
    }
}
