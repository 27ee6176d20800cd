/*
 * Keeps the room's character at its start position while the start animation runs, then switches
 * it to the normal animation and sets the room's state to 3.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.AnimationListener;

class DoraemonStartListener implements AnimationListener {
    final FishRoom fishRoom;

    DoraemonStartListener(FishRoom fishRoom) {
        this.fishRoom = fishRoom;
    }

    @Override
    public void onAnimationStart(AnimatedSprite sprite, String name) {
        // The y value is measured from the room sprite's top: with top 500 and startPosition.y
        // 120, a_ receives 380.
        this.fishRoom.character.a_(this.fishRoom.startPosition.x, this.fishRoom.roomSprite.getTop() - this.fishRoom.startPosition.y);
    }

    @Override
    public void onAnimationEnd(AnimatedSprite sprite, String name) {
        this.fishRoom.character.playAnimation("normal");
        // Placement is applied again after playAnimation("normal") so the character ends at the
        // same spot.
        this.fishRoom.character.a_(this.fishRoom.startPosition.x, this.fishRoom.roomSprite.getTop() - this.fishRoom.startPosition.y);
        this.fishRoom.state = 3;
    }
}
