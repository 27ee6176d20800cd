/*
 * An animated sprite built from touch-1.png, with one animation named slide using that same image.
 */
package com.jallalix.game.fish;

import com.jallalix.game.common.AnimatedSprite;

public class SlideHint extends AnimatedSprite
{
    public SlideHint( org.andengine.d.b.a.a.a.a.j animatedProvider )
    {
        super( animatedProvider, "touch-1.png" );
        addAnimation( "slide", "touch-1.png" );
    }

}
