/*
 * Sends events whose e() is 1 to MagicCakeExchangeBox.onOkPressed, which checks the hook count,
 * and returns true for every event whatever its code.
 */
package com.jallalix.game.dialog;

import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

class OkButton extends org.andengine.c.e.a_2 {
	final MagicCakeExchangeBox box;

	OkButton(MagicCakeExchangeBox box, float pX, float pY, b pTextureRegion, e vBO) {
		super(pX, pY, pTextureRegion, vBO);
		this.box = box;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == 1) {
			box.onOkPressed();
		}
		return true;
	}
}
