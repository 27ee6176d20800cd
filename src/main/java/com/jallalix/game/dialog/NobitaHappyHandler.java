/*
 * On start, moves the character by fixed scaled offsets and hides the sleep display. On end,
 * chains into the nobita_happy2 animation.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;
import com.jallalix.game.level.ScreenSettings;

class NobitaHappyHandler implements AnimationListener {
    final FishRoom fishRoom;

    NobitaHappyHandler(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
        // The offsets are taken from the current d_() and e_(), so each start shifts the character
        // again: with d_() 200 and e_() 300, a_ receives 185 and 232 at unit scale.
        this.fishRoom.character.a_(this.fishRoom.character.d_() - ScreenSettings.scaled(15.0f), this.fishRoom.character.e_() - ScreenSettings.scaled(68.0f));
        this.fishRoom.hideSleep();
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        this.fishRoom.character.playAnimation("nobita_happy2");
    }
}
