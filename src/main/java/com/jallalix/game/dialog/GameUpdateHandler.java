package com.jallalix.game.dialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.play.level.DebugLog;
import com.jallalix.game.level.ScreenSettings;

import java.util.Iterator;

import org.andengine.b.b.c;
import org.andengine.f.g.a;

/**
 * Per-frame update for the fishing room. Gameplay logic runs only while the room's state is 2.
 */
class GameUpdateHandler implements c {
    final FishRoom fishRoom;
    private final GameScene gameScene;

    GameUpdateHandler(FishRoom fishRoom, GameScene gameScene) {
        this.fishRoom = fishRoom;
        this.gameScene = gameScene;
    }

    @Override
    public void b_() {
    }

    @Override
    public void a_(float secondsElapsed) {
        this.fishRoom.updateTimers(secondsElapsed);
        // State 5 is set once a catch has started, and it freezes movement until something resets
        // the state.
        if (this.fishRoom.moving && this.fishRoom.state != 5) {
            this.fishRoom.updateMovement(secondsElapsed);
        }
        if (this.fishRoom.state == 2) {
            // The condition reduces to "no effect, or the effect is not done". No shoes spawn
            // while a catch is pending.
            if (!this.fishRoom.pendingCatch && !this.fishRoom.pendingSpecialCatch && (this.fishRoom.effect == null || this.fishRoom.effect != null && !this.fishRoom.effect.isDone())) {
                this.fishRoom.spawnTimer += secondsElapsed;
                // Subtracting rather than zeroing keeps the overshoot. A timer of 6.9 plus 0.2
                // leaves 0.1 toward the next spawn.
                if (this.fishRoom.spawnTimer >= 7.0f) {
                    this.fishRoom.spawnTimer -= 7.0f;
                    this.fishRoom.spawnShoe();
                    DebugLog.debug("gen shoe xxx");
                }
            }
            this.fishRoom.updateObjects();
            this.gameScene.setCombo(this.fishRoom.getCombo());
            if (!(this.fishRoom.effectPaused || this.fishRoom.effect == null)) {
                this.fishRoom.effect.a_(secondsElapsed);
            }
            this.fishRoom.updateFishes();
            this.fishRoom.updateShoes();
            this.fishRoom.checkCatch();
            this.fishRoom.checkBounds();
            this.fishRoom.updateScore();
            // Physics steps after all game logic, so sprites below show this frame's simulated
            // positions.
            this.fishRoom.world.step(secondsElapsed, 8, 8);
            Iterator iterator = this.fishRoom.world.getBodies();
            while (iterator.hasNext()) {
                Body body = (Body) iterator.next();
                // Only bodies carrying a Fish as user data are synced. Other bodies are skipped.
                Fish fish = (Fish) body.getUserData();
                if (fish != null) {
                    Vector2 position = body.getPosition();
                    // Body positions are in physics units and are scaled by iconSize into scene
                    // coordinates.
                    fish.a_(position.x * ScreenSettings.iconSize, position.y * ScreenSettings.iconSize);
                    fish.g(a.a(body.getAngle()));
                }
            }
            // Takes the first body that passes the test in iteration order. Kind 30 is excluded
            // here and is handled only by the special catch below.
            if (this.fishRoom.pendingCatch) {
                Iterator bodyIterator = this.fishRoom.world.getBodies();
                Fish target = null;
                while (bodyIterator.hasNext()) {
                    target = (Fish) ((Body) bodyIterator.next()).getUserData();
                    if (target == null) {
                        continue;
                    }
                    // The loop leaves a non-null target only when it breaks here. Every rejected
                    // candidate is nulled, so exhausting the loop yields null.
                    if (target.e_() + this.fishRoom.e_() < ScreenSettings.scaled(330.0f) && target.getKind() != 30) {
                        break;
                    }
                    target = null;
                }
                if (target != null) {
                    this.fishRoom.catching = true;
                    this.fishRoom.pendingCatch = false;
                    this.fishRoom.catchTarget(target);
                    // Both catch branches can run in the same frame. A later match retargets and
                    // sets state 5 again.
                    this.fishRoom.state = 5;
                }
            }
            if (this.fishRoom.pendingSpecialCatch) {
                Iterator bodyIterator = this.fishRoom.world.getBodies();
                Fish target = null;
                while (bodyIterator.hasNext()) {
                    target = (Fish) ((Body) bodyIterator.next()).getUserData();
                    if (target == null) {
                        continue;
                    }
                    if (target.e_() + this.fishRoom.e_() < ScreenSettings.scaled(330.0f) && target.getKind() == 30) {
                        break;
                    }
                    target = null;
                }
                if (target != null) {
                    this.fishRoom.catchingSpecial = true;
                    this.fishRoom.pendingSpecialCatch = false;
                    this.fishRoom.catchTarget(target);
                    this.fishRoom.state = 5;
                }
            }
        }
    }
}
