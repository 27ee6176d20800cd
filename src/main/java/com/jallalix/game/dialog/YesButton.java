/*
 * Button whose touch handler asks the question box's listener to confirm.
 */
package com.jallalix.game.dialog;

class YesButton extends org.andengine.c.e.a_2 {
    final QuestionBox questionBox;

    YesButton(QuestionBox questionBox, float x, float y, org.andengine.opengl.c.d.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
        this.questionBox = questionBox;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 touchEvent, float localX, float localY) {
        // Confirms only when e() returns 1 and a listener is set. The handler returns true for
        // every event, including those it ignores.
        if (touchEvent.e() == 1 && this.questionBox.listener != null) {
            this.questionBox.listener.onConfirm();
        }
        return true;
    }
}
