/*
 * On b, plays ShizukaShark.mp3 once. On a, sets the room's state to 0. Each callback casts the
 * item to c_2 and forwards it to onStarted or onFinished.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

import com.jallalix.game.common.SoundManager;

class ShizukaSharkSoundHandler implements l {
    final FishRoom fishRoom;

    ShizukaSharkSoundHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        SoundManager.playEffectOnce("ShizukaShark.mp3");
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
        // State 0 is written only once the modifier finishes.
        this.fishRoom.state = 0;
    }
}
