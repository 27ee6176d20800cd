/*
 * Sound toggle for the settings panel: when pTouchEvent.g() is true it flips SoundManager's effect
 * flag, has the panel pick the matching on or off animation, then plays the button sound; every
 * touch returns true.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.SoundManager;

class SoundButton extends AnimatedSprite
{
    final SettingPanel menu;

    SoundButton(SettingPanel menu, org.andengine.d.b.a.a.a.a.j texturePack, String animationName)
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
            SoundManager.setEffectOn(!SoundManager.isEffectOn());
            menu.updateSoundButton();
            SoundManager.playButtonSound();
        }
        return true;
    }
}
