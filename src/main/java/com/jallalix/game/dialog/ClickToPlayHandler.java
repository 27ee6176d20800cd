package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.SoundManager;

/**
 * Plays the click-to-play sound at start. On finish, stops the sprite, clears the click wait and
 * resumes the scene.
 */
class ClickToPlayHandler implements j {
    final FishRoom fishRoom;
    private final AnimatedSprite sprite;
    private final int mode;

    ClickToPlayHandler(FishRoom fishRoom, AnimatedSprite animatedSprite, int mode) {
        this.fishRoom = fishRoom;
        this.sprite = animatedSprite;
        this.mode = mode;
    }

    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        SoundManager.stopEffect("ClicktoPlay.mp3");
        SoundManager.playEffectOnce("ClicktoPlay.mp3");
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
        this.sprite.stop();
        // Only mode 1 starts play. Any other mode just resumes the game.
        if (this.mode == 1) {
            this.fishRoom.playStart();
        }
        this.fishRoom.characterSwapped = false;
        this.fishRoom.gameScene.resumeGame();
    }
}
