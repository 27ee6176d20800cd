package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

/**
 * HUD sprite that toggles the coin shop when touched.
 */
class CoinShopButton extends a_2 {
    final GameHud scene;

    CoinShopButton(GameHud scene, float pX,
                      float pY, b pTextureRegion,
                      e vBO) {
        super(pX, pY, pTextureRegion, vBO);
        this.scene = scene;
    }

    /**
     * The local touch coordinates are ignored, so any point inside the touch area counts.
     */
    @Override
    public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        boolean handled = false;
        // Acts only on action code 1, and the click sound plays after the shop toggle whatever its
        // result.
        if (pSceneTouchEvent.e() == 1) {
            handled = scene.game.toggleCoinShop();
            SoundManager.playButtonSound();
        }
        // Returns false for other actions, so those touches are not consumed here.
        return handled;
    }
}
