/*
 * Shows a number beside a multiply.png icon from the gamescene-common.xml texture pack, with the
 * label in the large font. The constructor builds both children and attaches the icon before the
 * label. setCount replaces the text and repositions the label against the icon. Positions passed
 * to a_ are taken as the centre of getWidth by getHeight.
 */
package com.jallalix.game.fish;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.dialog.SceneLayer;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.e.a_2;
import org.andengine.f.b_2;

public class FishCounter extends SceneLayer
{
    private FishLabel countText;
    private a_2 icon;

    public FishCounter(ResourceManager resources)
    {
        countText = new FishLabel(0f, 0f, resources.getLargeFont(), "", b_2.CENTER, 4);
        countText.c_(0.87f);
        icon = new a_2(0f, 0f, resources.getTexturePack("gamescene-common.xml").b("multiply.png"), RootGameActivity.instance.t());
        icon.c_(0.59f);
        icon.a_(-countText.v()/2, -countText.w()/2);
        c(icon);
        c(countText);
        e(getWidth()/2, getHeight()/2);
    }
    
    public void setCount(int count)
    {
        countText.a(Integer.toString(count));
        // The label's offset is half of icon.v() plus half of its own v() plus a scaled 5-unit
        // gap, so it depends on the new text and is recomputed on every count change.
        countText.a_(icon.v()/2 + countText.v()/2 + ScreenSettings.scaled(5), -countText.w()/2 - ScreenSettings.scaled(2));
    }
    
    @Override
    public void a_(float x, float y)
    {
        // Subtracts half of getWidth and getHeight, so callers give the centre point rather than
        // the corner.
        super.a_(x-getWidth()/2, y-getHeight()/2);
    }
    
    public float getWidth()
    {
        return icon.t() + countText.v();
    }
    
    public float getHeight()
    {
        return (icon.u() > countText.w())?icon.u():countText.w();
    }
}
