/*
 * Cancel button of a QuestionBox: when pTouchEvent.e() equals 1 it calls onCancel on the box's
 * listener if one is set, and it returns true for every touch.
 */
package com.jallalix.game.dialog;

class NoButton extends org.andengine.c.e.a_2 {
	final QuestionBox questionBox;
	NoButton(QuestionBox questionBox, float pX, float pY, org.andengine.opengl.c.d.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.questionBox = questionBox;		
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pTouchEvent.e() == 1) {
			if (questionBox.listener != null)
			{
				questionBox.listener.onCancel();
			}
		}
		return true;
	}
}
