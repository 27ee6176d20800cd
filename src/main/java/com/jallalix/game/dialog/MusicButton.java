/*
 * Music toggle sprite for the settings panel: when pTouchEvent.g() is true it only plays the
 * button sound, and it returns true for every touch event it receives.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.SoundManager;

class MusicButton extends AnimatedSprite
{
    final SettingPanel menu;

    MusicButton(SettingPanel menu, org.andengine.d.b.a.a.a.a.j texturePack, String animationName)
    {
        super(texturePack, animationName);
        this.menu = menu;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY)
    {
        if (pTouchEvent.g())
        {
            SoundManager.playButtonSound();
        }
        return true;
    }
}
