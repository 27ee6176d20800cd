package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

class HookShopButton extends org.andengine.c.e.a_2 {
	
	final GameHud scene;

	HookShopButton(GameHud scene, float pX, float pY, b pTextureRegion, e vBO) {
		super(pX, pY, pTextureRegion, vBO);
		this.scene = scene;
	}
	
	/**
	 * Handles only event code 1; the touch counts as consumed, and the button sound plays, only if
	 * the hook shop toggles.
	 */
	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// For any other event code this stays false, so the touch is passed on.
		boolean consumed = false;
		if (pSceneTouchEvent.e() == 1) {
			consumed = scene.game.toggleHookShop();
			if (consumed)
				SoundManager.playButtonSound();
		}
		return consumed;
	}
}
