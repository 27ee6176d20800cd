/*
 * Holds 32 texture-coordinate pairs for the gauge's triangle strip, which FishGauge binds as
 * barMesh. The attribute layout names one two-float a_textureCoordinates entry. updateTexCoords
 * maps each OUTLINE point into the texture's normalized range using ScreenSettings.textScale and
 * the texture's l() and m() offsets, then calls f(). FishGauge reruns it whenever it rebinds its
 * texture.
 */
package com.jallalix.game.fish;

import android.opengl.GLES20;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.opengl.d.a_2;

public class GaugeMesh extends org.andengine.opengl.d.b
{
    public static final org.andengine.opengl.d.a.c TEXTURE_ATTRIBUTES =
            new org.andengine.opengl.d.a.d( 1 )
                    .a( 3, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false )
                    .a();

    public GaugeMesh()
    {
        // 32 * 2 floats, one coordinate pair for each of the 32 vertices FishGauge draws.
        super( RootGameActivity.instance.t(), 32 * 2, a_2.STATIC, true, TEXTURE_ATTRIBUTES );
    }

    // outline points in image pixels; y is flipped before mapping
    static final float[] OUTLINE = {
            275,257, 460,257, 208,208, 463,0,    137,82, 0,0,
            137,82,  137,82,  208,208, 109,109,  177,218, 85,138,
            154,230, 65,166,  131,243, 45,202,   113,257, 31,237,
            93,278,  19,271,  80,301,  11,305,   68,325,  8,342,
            60,349,  8,377,   56,378,  13,410,   55,406,  21,436,
            59,433,  46,472
    };

    public void updateTexCoords( org.andengine.opengl.c.d.c texture )
    {
        final float tw = texture.c().b();
        final float th = texture.c().c();
        final float tx = texture.l();
        final float ty = texture.m();

        final float[] points = OUTLINE;

        final float scale = ScreenSettings.textScale;
        
        // OUTLINE holds exactly 64 numbers, so the loop reads every pair.
        for ( int i = 0; i < 32; ++i )
        {
            b[i * 2] = ( ( points[i * 2] * scale ) + tx ) / tw;
            // y is flipped against 436. With textScale 1, point y 257 becomes (179 + ty) / th, and
            // values above 436 become negative before the offset is added.
            b[i * 2 + 1] = ( ( ( 436 - points[i * 2 + 1] ) * scale ) + ty ) / th;
        }

        f();
    }
}
