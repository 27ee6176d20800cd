package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;
import org.andengine.f.h.j;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.SoundManager;

/**
 * Plays the click-to-play sound as the new character slides in. On finish, stops the outgoing
 * character's sprite, clears the swap flag and resumes the scene.
 */
class CharacterSwitchHandler implements j {
    final FishRoom fishRoom;
    private final AnimatedSprite outgoingSprite;
    private final int targetCharacter;

    CharacterSwitchHandler(FishRoom fishRoom, AnimatedSprite outgoingSprite, int targetCharacter) {
        this.fishRoom = fishRoom;
        this.outgoingSprite = outgoingSprite;
        this.targetCharacter = targetCharacter;
    }

    /**
     * Callback a goes to onFinished and b goes to onStarted, so swapping them would swap the sound
     * and the cleanup.
     */
    @Override
    public void a(h modifier, Object item) {
        onFinished(modifier, (c_2) item);
    }

    public void onStarted(h modifier, c_2 entity) {
        // Stopping first makes the sound restart from the beginning if an earlier play is still
        // running.
        SoundManager.stopEffect("ClicktoPlay.mp3");
        SoundManager.playEffectOnce("ClicktoPlay.mp3");
    }

    @Override
    public void b(h modifier, Object item) {
        onStarted(modifier, (c_2) item);
    }

    public void onFinished(h modifier, c_2 entity) {
        this.outgoingSprite.stop();
        // Only a switch to character 1 starts play. Any other just resumes the game.
        if (this.targetCharacter == 1) {
            this.fishRoom.playStart();
        }
        // The swap flag is cleared after playStart and before the scene resumes.
        this.fishRoom.characterSwapped = false;
        this.fishRoom.gameScene.resumeGame();
    }
}
