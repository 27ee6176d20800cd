package com.jallalix.game.fish;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.c.f.b_2;
import org.andengine.opengl.d.a_2;

/**
 * Text label whose position refers to its center.
 */
public class FishLabel extends b_2 {

    /**
     * Constructor with just text (uses default settings).
     * Creates label at position and centers it.
     *
     * @param posX text position X
     * @param posY text position Y
     * @param font the font to use
     * @param text the text content
     */
    public FishLabel(float posX, float posY, org.andengine.opengl.a.i font, String text) {
        // Positions are passed through the centering override of a_ below, so callers give the
        // center point.
        super(posX, posY, font, text, RootGameActivity.instance.t());
        // Center the label at its position
        a_(posX, posY);
    }

    /**
     * Constructor with full options.
     *
     * @param posX      text X position
     * @param posY      text Y position
     * @param font      the font to use
     * @param text      the text content
     * @param alignment horizontal alignment for the text options
     * @param maxLength maximum number of characters
     */
    public FishLabel(float posX, float posY, org.andengine.opengl.a.i font, String text, org.andengine.f.b_2 alignment, int maxLength) {
        super(posX, posY, font, text, maxLength, new org.andengine.c.f.c(alignment), RootGameActivity.instance.t());
        // Center the label at its position
        a_(posX, posY);
    }

    /**
     * Sets the label text, growing the vertex buffer when the text
     * is longer than the current capacity.
     *
     * @param text new text to display
     */
    @Override
    public void a(CharSequence text) {
        // Grows only when the new text is longer than the current capacity; shorter text reuses
        // the existing buffer. The multipliers 6 and 30 are per-character sizes that must stay in
        // step with each other.
        if (text.length() > f) {
            f = text.length();
            i = f * 6;
            // The old buffer's value is obtained before j is replaced, so that value carries over
            // to the new buffer.
            org.andengine.opengl.d.e vbo = j.e();
            j = new org.andengine.c.f.b.a(vbo,
                    f * 30,
                    a_2.DYNAMIC,
                    true,
                    b_2.a);
            ac();
        }

        // The parent setter runs only after any growth, so it never writes past the buffer's
        // capacity.
        super.a(text);

    }

    /**
     * Sets label position (centers on the coordinates).
     *
     * @param posX center X
     * @param posY center Y
     */
    @Override
    public void a_(float posX, float posY) {
        // Offset by half dimensions to center at given position
        super.a_(posX - t() / 2.0F, posY - u() / 2.0F);
    }

    /**
     * Sets label scale. On resolution tier 2 the scale is
     * multiplied by the screen scale divided by 0.6.
     */
    @Override
    public void c_(float scale) {
        // Only tier 2 is adjusted. For example, a screen scale of 0.9 multiplies the requested
        // scale by 1.5.
        if (ScreenSettings.resolutionTier == 2) {
            scale *= (ScreenSettings.scale / 0.6F);
        }
        super.c_(scale);
    }

    /**
     * Centres the label on the sprite.
     */
    public void centreOn(org.andengine.c.e.a_2 sprite) {
        a_(sprite.d_(), sprite.e_());
    }

    /**
     * Gets the left edge X position.
     */
    public float getLeftEdge() {
        // Center X minus half of v(); this is the left edge only if v() is the width.
        return d_() - v() / 2.0F;
    }

    /**
     * Gets center X (adjusted for centered position).
     */
    @Override
    public float d_() {
        // Reverses the offset applied in a_, so getters and setters both work with center
        // coordinates.
        return super.d_() + t() / 2.0F;
    }

    /**
     * Gets center Y (adjusted for centered position).
     */
    @Override
    public float e_() {
        // Adds back the half-height subtracted in a_, returning the center Y.
        return super.e_() + u() / 2.0F;
    }
}
