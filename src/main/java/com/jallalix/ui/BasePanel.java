package com.jallalix.ui;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.level.ScreenSettings;

/**
 * A panel on a background image that covers its whole texture. The background is stretched around
 * the content, which starts at the panel's origin, with a margin of 15 reference units on each
 * side.
 */
public class BasePanel extends org.andengine.c.a_2 {
    private final org.andengine.c.e.a_2 background;

    public BasePanel(org.andengine.opengl.c.d_2 texture) {
        background = new org.andengine.c.e.a_2(0, 0,
                new org.andengine.opengl.c.d.c(texture, 0, 0, texture.b(), texture.c()),
                RootGameActivity.instance.t());
        background.a_(background.t() / 2, background.u() / 2);
        c(background);
    }

    public void setContentSize(Vector22 size) {
        // The margin follows the screen scale, so at scale 1.5 it is 22.5.
        final float margin = ScreenSettings.scaled(15.0f);
        // The factors are content plus two margins over the texture size. For example, content 200
        // wide at scale 1 gives 230, which over a 460-wide texture is 0.5.
        background.d((size.x + margin * 2) / background.t(), (size.y + margin * 2) / background.u());
        // The scale turns about the background's centre, so it is moved back to the origin.
        background.a_(background.v() / 2, background.w() / 2);
    }

    public void dismiss() {
        am();
    }
}
