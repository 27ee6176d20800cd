/*
 * Settings-panel button that, when pTouchEvent.g() is true, calls handleAction(1) so stopHookPack
 * runs only after confirmation, then plays the button sound; every touch returns true.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.SoundManager;

class StopButton extends org.andengine.c.e.a_2
{
    final SettingPanel menu;

    StopButton(SettingPanel menu, float pX, float pY, org.andengine.opengl.c.d.b pTextureRegion,
               org.andengine.opengl.d.e pVertexBufferObjectManager)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.menu = menu;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY)
    {
        if (pTouchEvent.g())
        {
            menu.handleAction(1);
            SoundManager.playButtonSound();
        }
        return true;
    }
}
