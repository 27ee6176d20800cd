package com.jallalix.game.fish;

import android.opengl.GLES20;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.opengl.d.a_2;

/**
 * Position buffer for the gauge: the same 32 outline points as GaugeMesh, of which only the share
 * set by setShape is shown; the rest collapse onto the last shown point.
 */
public class DeformableMesh extends org.andengine.opengl.d.b
{
    public static final org.andengine.opengl.d.a.c POSITION_ATTRIBUTES =
            new org.andengine.opengl.d.a.d( 1 )
                    .a( 0, "a_position", 2, GLES20.GL_FLOAT, false )
                    .a();

    public DeformableMesh()
    {
        // 32 * 2 floats, one x,y pair for each of the 32 points. This matches the single
        // two-component a_position attribute.
        super( RootGameActivity.instance.t(), 32 * 2, a_2.STATIC, true, POSITION_ATTRIBUTES );
    }

    /**
     * percent runs from 0 to 100; at least the first two points are always shown.
     */
    public void setShape( int percent )
    {
        // Integer math. Percent 50 gives 16 points; percent 5 gives 160 / 100 = 1, raised to 2.
        // Values over 100 still show only 32, since i stays below 32.
        final int shown = Math.max( 2, 32 * percent / 100 );
        final float scale = ScreenSettings.textScale;

        for ( int i = 0; i < 32; ++i )
        {
            final int p = Math.min( i, shown - 1 );
            b[i * 2] = GaugeMesh.OUTLINE[p * 2] * scale;
            // y is flipped against 436, as in GaugeMesh, so the shape matches the texture.
            b[i * 2 + 1] = ( 436 - GaugeMesh.OUTLINE[p * 2 + 1] ) * scale;
        }

        f();
    }
}
