package com.jallalix.game.dialog;

import com.badlogic.gdx.math.Vector2;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.fish.Fish;

import org.andengine.b.b.c;

/**
 * Each frame, sets the fish's linear velocity toward the room's target, using the stored speed.
 */
class HomingVelocityUpdater implements c {
    final FishRoom fishRoom;
    private final Fish fish;
    private final float speed;

    HomingVelocityUpdater(FishRoom fishRoom, Fish fish, float speed) {
        this.fishRoom = fishRoom;
        this.fish = fish;
        this.speed = speed;
    }

    @Override
    public void b_() {
    }

    @Override
    public void a_(float secondsElapsed) {
        Vector22 direction = new Vector22(this.fishRoom.pisuSprite.d_() - this.fish.d_(), this.fishRoom.pisuSprite.e_() - this.fish.e_());
        // Both velocity components are divided by the distance, so the fish flies straight at the
        // target at the stored speed, also when it is level with it.
        final float distance = direction.length();
        this.fish.getBody().setLinearVelocity(new Vector2((direction.x / distance) * this.speed, (direction.y / distance) * this.speed));
    }
}
