/*
 * Draws a textured bar whose shape follows a value kept between minValue and maxValue (-10 and
 * 100). setValue and setProgress turn the value into a whole percentage that reshapes barVertices.
 * barMesh carries texture coordinates taken from the source texture and is rebuilt in bindTexture,
 * which runs at construction and again in b_. Drawing runs in three steps: b binds both meshes and
 * the texture, c issues one 32-vertex triangle strip, and d unbinds them and restores the a_color
 * attribute array that b disabled.
 */
package com.jallalix.game.fish;

import android.opengl.GLES20;

import org.andengine.b.a.a_2;
import org.andengine.opengl.b.b_2;

public class FishGauge extends org.andengine.c.d.d
{
    private float minValue = -10;
    private float maxValue = 100;
    private float value = 0;
    private org.andengine.opengl.c.d.c sourceTexture;

    private DeformableMesh barVertices = new DeformableMesh();
    private GaugeMesh barMesh = new GaugeMesh();

    public FishGauge( org.andengine.opengl.c.d.c texture )
    {
        super( 0f, 0f, b_2.a() );

        bindTexture( texture );
        // Shapes the bar for value 0 before the first draw.
        setValue( 0 );

        i( true );
        b( texture );
    }

    private void bindTexture( org.andengine.opengl.c.d.c texture )
    {
        sourceTexture = texture;
        barMesh.updateTexCoords( texture );
    }

    private float getFraction()
    {
        // Worked example: value 45 gives (45 + 10) / 110 = 0.5.
        return ( value - minValue ) / ( maxValue - minValue );
    }

    @Override
    protected void b( org.andengine.opengl.util.e effect, a_2 buffer )
    {
        super.b( effect, buffer );

        sourceTexture.c().d( effect );
        barVertices.a( effect, V );

        // the color comes from a constant attribute instead of the vertex data
        int attrColor = V.a( "a_color" );
        GLES20.glDisableVertexAttribArray( attrColor );
        GLES20.glVertexAttrib3f( attrColor, A.a(), A.b(), A.c() );

        barMesh.a( effect, V );
    }

    @Override
    public boolean b( float x, float y )
    {
        return false;
    }

    @Override
    public void b_()
    {
        super.b_();
        // Rebuilds barMesh's texture coordinates from the texture kept at construction.
        bindTexture( sourceTexture );
    }

    public void setValue( float newValue )
    {
        // Out-of-range values are ignored and the previous value stays. NaN is ignored too,
        // because every comparison with NaN is false.
        if ( !( newValue >= minValue && newValue <= maxValue ) )
        {
            return;
        }

        value = newValue;

        // Truncated to a whole percentage. Value 100 gives 100, -10 gives 0, and 0 gives (10 /
        // 110) * 100 = 9.09, so 9.
        int fillNum = ( int ) ( getFraction() * 100f );
        barVertices.setShape( fillNum );
    }

    @Override
    protected void c( org.andengine.opengl.util.e effect, a_2 buffer )
    {
        barVertices.a( GLES20.GL_TRIANGLE_STRIP, 32 );
    }
    
    @Override
    protected void c_()
    {
    }

    public DeformableMesh getBarBuffer()
    {
        return barVertices;
    }

    public void setProgress( float progress )
    {
        if ( progress < 0f ) progress = 0f;
        if ( progress > 1f ) progress = 1f;

        // Maps progress linearly onto minValue..maxValue after clamping to 0..1, so 0.5 gives 0.5
        // * 110 - 10 = 45.
        setValue( progress * ( maxValue - minValue ) + minValue );
    }

    @Override
    protected void d( org.andengine.opengl.util.e effect, a_2 buffer )
    {
        barMesh.b( effect, V );
        barVertices.b( effect, V );

        // Re-enables the a_color array that b switched to a constant, before the parent's d runs.
        GLES20.glEnableVertexAttribArray( V.a( "a_color" ) );

        super.d( effect, buffer );
    }

    @Override
    public org.andengine.opengl.d.c i_()
    {
        return getBarBuffer();
    }
}
