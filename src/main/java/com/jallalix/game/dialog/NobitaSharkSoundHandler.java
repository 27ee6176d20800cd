/*
 * Plays NobitaShark.mp3 once when b fires and resets the room's state to 0 when a fires. Both
 * callbacks cast the item to c_2 first.
 */
package com.jallalix.game.dialog;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

import com.jallalix.game.common.SoundManager;

class NobitaSharkSoundHandler implements l {
    final FishRoom fishRoom;

    NobitaSharkSoundHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        SoundManager.playEffectOnce("NobitaShark.mp3");
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
        // Resets the shared state only when the modifier finishes, not when it starts.
        this.fishRoom.state = 0;
    }
}
