package com.jallalix.game.dialog;

import org.andengine.opengl.c.d.b;
import org.andengine.opengl.d.e;

class OkButton extends org.andengine.c.e.a_2 {
	final MagicCakeExchangeBox box;

	OkButton(MagicCakeExchangeBox box, float aPX, float aPY, b aTR, e aVBOM) {
		super(aPX, aPY, aTR, aVBOM);
		this.box = box;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 aPET, float aTCX, float aTCY) {
		if (aPET.e() == 1) {
			box.onOkPressed();
		}
		return true;
	}
}
