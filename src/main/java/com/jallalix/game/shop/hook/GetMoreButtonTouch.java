/*
 * Touch sprite that asks the panel's parent to show the hook pack panel.
 */
package com.jallalix.game.shop.hook;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.e.a_2;

class GetMoreButtonTouch extends a_2 {
	final HookSubPackPanel outer;
	GetMoreButtonTouch(HookSubPackPanel outer, float pX, float pY,
			org.andengine.opengl.c.d.b pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		this.outer = outer;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
								 float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returns false while the panel is hidden; when visible it returns true for every event,
		// acting and playing the sound only when g() is true.
		if (!outer.visible) return false;
		if (pSceneTouchEvent.g()) {
			outer.parent.showHookPackPanel();
			SoundManager.playButtonSound();
		}
		return true;
	}

}
