/*
 * Two copies of rock.png form a column that update moves by the elapsed seconds each frame. place
 * stacks the rocks and starts phase 1, which switches to phase 2 once rockA's e_ reaches half its
 * u(). Phase 2 moves a rock that falls below -u()/2 to just past the other rock's bottom. Phase 3,
 * reachable only through setPhase, moves a rock above designHeight to the other rock's top once
 * elapsed exceeds 750.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;

public class ScrollingRocks extends SceneLayer {
    private AnimatedSprite rockA;
    private AnimatedSprite rockB;
    private float elapsed; private int phase;

    public ScrollingRocks(ResourceManager resources) {
        g(true);
        org.andengine.d.b.a.a.a.a.j texturePack = resources.getTexturePack("gamescene-common.xml");
        rockA = new AnimatedSprite(texturePack, "rock.png");
        rockB = new AnimatedSprite(texturePack, "rock.png");
        c(rockA);
        c(rockB);
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public void place(float x, float y) {
        elapsed = 0.0f;
        phase = 1;
        rockA.a_(x, rockA.u() / 2.0f + y + ScreenSettings.scaled(150.0f));
        // rockB starts right after rockA's getBottom, so the two rocks begin stacked.
        rockB.a_(x, rockA.getBottom() + rockB.u() / 2.0f);
    }

    public void update(float pSecondsElapsed) {
        elapsed += pSecondsElapsed;
        float y = rockA.e_();
        float y2 = rockB.e_();
        // Both e_ values drop by exactly pSecondsElapsed before any wrap, one unit per second.
        y -= pSecondsElapsed;
        y2 -= pSecondsElapsed;
        rockA.a_(rockA.d_(), y);
        rockB.a_(rockB.d_(), y2);

        switch (phase) {
            case 1:
                if (y <= rockA.u() / 2.0f) {
                    phase = 2;
                }
                break;

            case 2:
                // wrap a rock that left the top below the other one
                if (y < -rockA.u() / 2.0f) {
                    y = rockB.getBottom() - 1.0f + (rockA.u() / 2.0f);
                    rockA.a_(rockA.d_(), y);
                }
                if (y2 < -rockB.u() / 2.0f) {
                    y2 = rockA.getBottom() - 1.0f + (rockB.u() / 2.0f);
                    rockB.a_(rockB.d_(), y2);
                }
                break;

            case 3:
                if (y > (ScreenSettings.designHeight + rockA.u() / 2.0f) && elapsed > 750.0f) {
                    y = rockB.getTop() + 1.0f - (rockA.u() / 2.0f);
                    rockA.a_(rockA.d_(), y);
                }
                if (y2 > (ScreenSettings.designHeight + rockB.u() / 2.0f) && elapsed > 750.0f) {
                    y2 = rockA.getTop() + 1.0f - (rockB.u() / 2.0f);
                    rockB.a_(rockB.d_(), y2);
                }
                break;
        }
    }

    @Override
    public float getMaxX() {
        return 0;
    }

    @Override
    public float getMinX() {
        // Uses whichever rock has the smaller e_ and subtracts half its u(); getMaxX above is
        // fixed at 0.
        return rockA.e_() < rockB.e_() ? rockA.e_() - rockA.u() / 2.0f : rockB.e_() - rockB.u() / 2.0f;
    }
}
