/*
 * Given to GameScene.showPopup by MagicCakeExchangeBox.open; its a callback passes the box's timer
 * to box.a, starts the OK pulse, then registers both buttons' touch.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;
import org.andengine.f.h.h;

class ExchangeBoxCallback implements org.andengine.f.h.j<c_2> {
	final MagicCakeExchangeBox box;

	ExchangeBoxCallback(MagicCakeExchangeBox box) {
		this.box = box;
	}

	@Override
	public void b(h modifier, c_2 item)
	{		
	}

	@Override
	public void a(h modifier, c_2 item)
	{
		box.a(box.timer);
		box.pulseOkButton();
		box.registerTouch(box.scene.getSceneManager());
	}
}
