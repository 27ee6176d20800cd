/*
 * Update countdown for hook refills: elapsed seconds are taken off the scene's time left, and once
 * per accumulated second the HUD timer is updated.
 */
package com.jallalix.game.gamescene;

import org.andengine.b.b.c;

class HookTimerUpdater implements c {
     final GameScene scene;

    HookTimerUpdater(GameScene s) {
        scene = s;
    }

    @Override
    public void b_() {
    }

    @Override
    public void a_(float secondsElapsed) {
        scene.secondAccumulator += secondsElapsed;
        scene.hookTimeLeft -= secondsElapsed;
        if (scene.secondAccumulator >= 1) {
            // Subtracting 1 keeps the fractional carry, so 1.3 leaves 0.3. Because
            // getRemainingTime() returns -1 when the count is full, a full count triggers a
            // refresh on every tick.
            scene.secondAccumulator -= 1.0;
            if (scene.hookTimeLeft < 0) {
                scene.hookCounter.refreshHooks();
                scene.hud.updateHooks();
                scene.hookTimeLeft = scene.hookCounter.getRemainingTime();
                scene.onHooksUpdated();
            }
            scene.hud.setHookTimer((int) Math.ceil(scene.hookTimeLeft));
        }
    }
}
