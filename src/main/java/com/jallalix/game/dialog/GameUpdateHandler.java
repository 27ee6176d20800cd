/*
 * Runs one tick of the fish room from the elapsed seconds given to a_. Water scrolls every tick,
 * pisu updates run while spawning is on and state isn't 5, and all other work runs only in state
 * 2. In state 2 it times shoe throws, advances the fish batch, runs the room's eat, hit and
 * removal checks, steps the Box2D world, copies body poses onto Fish sprites and may enter state 5
 * to show a tutorial hint. The FishRoom and GameScene from the constructor are shared, and the
 * room's fields are read and written directly.
 */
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
        this.fishRoom.scrollWater(secondsElapsed);
        if (this.fishRoom.spawnEnabled && this.fishRoom.state != 5) {
            this.fishRoom.updatePisu(secondsElapsed);
        }
        if (this.fishRoom.state == 2) {
            // The shoe clock pauses during either tutorial and once an existing batch reports
            // done; with no batch it keeps running.
            if (!this.fishRoom.fishTutorial && !this.fishRoom.shoeTutorial && (this.fishRoom.fishBatch == null || this.fishRoom.fishBatch != null && !this.fishRoom.fishBatch.isDone())) {
                this.fishRoom.timer += secondsElapsed;
                if (this.fishRoom.timer >= 7.0f) {
                    // Subtracting 7 keeps the overshoot: a timer of 6.9 plus a 0.2 tick gives 7.1,
                    // one shoe, and 0.1 carried over. A tick adding 14 or more seconds still
                    // throws only one shoe.
                    this.fishRoom.timer -= 7.0f;
                    this.fishRoom.throwShoe();
                    DebugLog.debug("gen shoe xxx");
                }
            }
            this.fishRoom.generateFishBatch();
            this.gameScene.setCombo(this.fishRoom.comboMultiplier());
            // The batch is advanced only when the room isn't locked and a batch exists.
            if (!(this.fishRoom.locked || this.fishRoom.fishBatch == null)) {
                this.fishRoom.fishBatch.a_(secondsElapsed);
            }
            this.fishRoom.checkFishEaten();
            this.fishRoom.removeFallenShoes();
            this.fishRoom.checkShoeHits();
            this.fishRoom.removeEscapedFish();
            this.fishRoom.updateFishCount();
            // Box2D step with 8 velocity and 8 position iterations; the pose copy below follows
            // it, so sprites show this tick's result.
            this.fishRoom.physicsWorld.step(secondsElapsed, 8, 8);
            Iterator iterator = this.fishRoom.physicsWorld.getBodies();
            while (iterator.hasNext()) {
                Body body = (Body) iterator.next();
                // Bodies without user data are skipped.
                Fish fish = (Fish) body.getUserData();
                if (fish != null) {
                    Vector2 position = body.getPosition();
                    // Body positions are in physics units and are scaled by pixelsPerMeter into scene
                    // coordinates.
                    fish.a_(position.x * ScreenSettings.pixelsPerMeter, position.y * ScreenSettings.pixelsPerMeter);
                    fish.g(a.a(body.getAngle()));
                }
            }
            // Looks for the first fish with e_() plus the room's e_() below scaled(330) and a kind
            // other than 30. Each fish that doesn't match resets target to null, so target is
            // non-null after the loop only through break.
            if (this.fishRoom.fishTutorial) {
                Iterator bodyIterator = this.fishRoom.physicsWorld.getBodies();
                Fish target = null;
                while (bodyIterator.hasNext()) {
                    target = (Fish) ((Body) bodyIterator.next()).getUserData();
                    if (target == null) {
                        continue;
                    }
                    if (target.e_() + this.fishRoom.e_() < ScreenSettings.scaled(330.0f) && target.getKind() != 30) {
                        break;
                    }
                    target = null;
                }
                // Each tutorial fires once: its flag is cleared and state 5 stops the state-2 work
                // on later ticks, though the shoe check below still runs in this same tick.
                if (target != null) {
                    this.fishRoom.fishHintShown = true;
                    this.fishRoom.fishTutorial = false;
                    this.fishRoom.showSlideHint(target);
                    this.fishRoom.state = 5;
                }
            }
            if (this.fishRoom.shoeTutorial) {
                Iterator bodyIterator = this.fishRoom.physicsWorld.getBodies();
                Fish target = null;
                while (bodyIterator.hasNext()) {
                    target = (Fish) ((Body) bodyIterator.next()).getUserData();
                    if (target == null) {
                        continue;
                    }
                    // Same search as above, but only fish of kind 30 qualify.
                    if (target.e_() + this.fishRoom.e_() < ScreenSettings.scaled(330.0f) && target.getKind() == 30) {
                        break;
                    }
                    target = null;
                }
                if (target != null) {
                    this.fishRoom.shoeHintShown = true;
                    this.fishRoom.shoeTutorial = false;
                    this.fishRoom.showSlideHint(target);
                    this.fishRoom.state = 5;
                }
            }
        }
    }
}
