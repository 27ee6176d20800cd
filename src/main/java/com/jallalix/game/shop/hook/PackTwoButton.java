/*
 * Row-2 button of a pack panel. When a touch event's g() is true, it calls purchasePack(2) and
 * plays the button sound, and it returns true for every event.
 */
package com.jallalix.game.shop.hook;

import com.jallalix.game.common.SoundManager;

import org.andengine.c.e.a_2;

class PackTwoButton extends a_2
{
	final AbstractPackPanel panel;
	
	PackTwoButton(AbstractPackPanel panel, float pX, float pY, org.andengine.opengl.c.d.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.panel = panel;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if (pSceneTouchEvent.g())
		{
			panel.purchasePack(2);
			SoundManager.playButtonSound();
		}
		return true;
	}
}
