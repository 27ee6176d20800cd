/*
 * Sprite that reports a qualifying touch to its QuestionBox's listener as onNeutral, so each
 * DialogCallback decides what closing means: InfoDialogCallback hides its box, while the upgrade
 * and purchase callbacks ignore it. A box with no listener is skipped, and every touch returns
 * true.
 */
package com.jallalix.game.dialog;

// Close button of a QuestionBox; a release triggers the listener's neutral action
class DialogCloseButton extends org.andengine.c.e.a_2 {
    final QuestionBox dialog;

    DialogCloseButton(final QuestionBox dialog, final float pX, final float pY,
            final org.andengine.opengl.c.d.b pTextureRegion,
            final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.dialog = dialog;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.e() == 1) {
            if (dialog.listener != null)
                dialog.listener.onNeutral();
        }
        return true;
    }
}
