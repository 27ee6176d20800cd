/*
 * Previous arrow of FishPreviewPanel: on a touch whose g() is true, it lowers the owner's level by
 * one and redraws the preview. It stops at 1 so that level - 1 stays a valid array index. The
 * button sound plays even at the limit, and every touch returns true.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

class PrevLevelButton extends org.andengine.c.e.a_2 {
    final FishPreviewPanel owner;

    PrevLevelButton(final FishPreviewPanel owner, final float pX, final float pY,
            final org.andengine.opengl.c.d.b pTextureRegion,
            final org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.g()) {
            if (owner.level > 1) {
                owner.level -= 1;
                owner.refreshPreview();
            }
            SoundManager.playButtonSound();
        }
        return true;
    }
}
