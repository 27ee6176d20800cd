/*
 * Launches a batch of fish into a FishRoom's physics world over time, advanced by a_ with each
 * step's seconds. The constructor copies the fish into pending and derives a total duration from
 * the count, the number of Shark instances, the mode and the speed. a_ dispatches to one of four
 * routines, and the corner variant of side-drop is chosen by a roll made at construction. Each
 * routine hands fish to the room as swimmers with a Box2D body, an impulse and a spin, while kinds
 * above 29 go through dropAt as flyers. Once elapsed reaches duration the routines call
 * fishRoom.endFishWave and launch nothing more.
 */
package com.jallalix.game.fish;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.jallalix.game.common.SoundManager;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.dialog.FishRoom;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

public class FishWave implements org.andengine.b.b.c
{

    /**
     * These are the mode values tested in a_. Any other mode leaves duration at 0, so isDone is
     * true at once and a_ does nothing.
     */
    private static final int SPAWN_SEQUENTIAL = 0;
    private static final int SPAWN_ALTERNATING = 1;
    private static final int SPAWN_SIDE_DROP = 2;

    /**
     * Kinds whose density and impulse factors are lowered, making their bodies lighter and
     * their launch impulse weaker than ordinary fish.
     */
    private static final Set LARGE_FISH_IDS = new HashSet<>( Arrays.asList( 21, 22, 24, 25 ) );

    private FishRoom fishRoom;
    private Random random;
    /**
     * Holds fish still waiting to launch. Every launch path takes index 0 and removes that fish
     * from the list.
     */
    private Vector pending;
    private int mode;

    
    private float duration;
    private float elapsed;
    
    
    private float alternatingInterval;      // delay between spawns in alternating mode
    private float defaultAlternatingInterval;
    private float spacing;
    /**
     * The next launch column in alternating mode, always 0..3 and wrapping back to 0 after 3.
     */
    private int column;

    private float sideDropInterval;      // delay between spawns in side-drop mode
    private float defaultSideDropInterval;
    private boolean fromCorners;
    /**
     * Seconds since the last launch in alternating and side-drop modes. It is reset to 0 rather
     * than reduced by the interval, so time past the interval is dropped.
     */
    private float timer;

    /**
     * True when the latest swimmer launched in alternating or side-drop mode was kind 29. Flyers
     * and sequential mode leave it unchanged.
     */
    private boolean bonusSpawned = false;

    /**
     * Copies fishes into a new Vector, so later changes to the caller's list do not reach the
     * wave. Shark instances are counted for the duration formulas.
     */
    public FishWave( Vector fishes, int mode, FishRoom fishRoom, int speed )
    {
        this.pending = new Vector();
        int sharks = 0;

        for ( int i = 0; i < fishes.size(); ++i )
        {
            Fish fish = ( Fish ) fishes.get( i );
            pending.add( fish );
            if ( fish instanceof Shark ) ++sharks;
        }

        // With speed capped at 20, the alternating interval runs from 1 - 0.28 = 0.72 s at speed 1
        // to 0.986 s at 20, so a higher speed gives a longer gap.
        if ( speed > 20 ) speed = 20;

        this.mode = mode;
        random = new Random();
        // Step for the four launch columns 0..3 in alternating mode; column 3 lands exactly at
        // playfieldRight.
        spacing = ( ScreenSettings.playfieldRight - ScreenSettings.playfieldLeft ) / 3f;
        this.fishRoom = fishRoom;

        switch ( mode )
        {
            case SPAWN_SEQUENTIAL:
            {
                if ( sharks > 0 )
                {
                    // Integer division groups the non-shark fish in threes at 2 s each. For
                    // example, 7 fish including 1 shark give 2 + 2 + 6 / 3 * 2 = 8 s, assigned to
                    // the float.
                    duration = 2 * sharks + 2 + ( pending.size() - sharks ) / 3 * 2;
                }
                else
                {
                    // Without sharks, 7 fish give 2 + 6 / 3 * 2 = 6 s. An empty list gives 2 +
                    // (-1) / 3 * 2 = 2 s, because integer division truncates toward zero.
                    duration = 2 + ( pending.size() - 1 ) / 3 * 2;
                }
                break;
            }
            case SPAWN_ALTERNATING:
            {
                // At speed 10 the interval is 1 - 0.028 = 0.972 s. random.nextInt(1) is always 0,
                // so 5 ordinary fish and 1 shark give 0.972 * 5 + 2 + 1 = 7.86 s.
                alternatingInterval = 1f - ( 1f / speed ) * 0.28f;
                duration = alternatingInterval * ( pending.size() - sharks );
                duration += 2 * sharks + 1 + random.nextInt( 1 );
                column = 0;
                break;
            }
            case SPAWN_SIDE_DROP:
            {
                // Half a second longer than the alternating gap: speed 10 gives 1.5 - 0.028 =
                // 1.472 s per non-shark fish.
                sideDropInterval = 1.5f - ( 1f / speed ) * 0.28f;
                duration = sideDropInterval * ( pending.size() - sharks );
                duration += 2 * sharks + 1 + random.nextInt( 1 );

                // Corners are chosen when nextFloat exceeds 0.4, which is about 60% of waves.
                if ( random.nextFloat() > 0.4f )
                {
                    fromCorners = true;
                }
                else
                {
                    fromCorners = false;
                }
                break;
            }
            default:
            {
                break;
            }
        }

        timer = 0f;
        elapsed = 0f;
        // Kept so the routines can restore the speed-based interval after a shark's fixed 2 s gap.
        defaultAlternatingInterval = alternatingInterval;
        defaultSideDropInterval = sideDropInterval;

        if ( sharks > 0 )
        {
            Log.w( "GenFish", "co ca map" );
        }
    }


    /**
     * Launches every pending fish in the first update before duration, then only waits out the
     * remaining time.
     */
    private void updateSequential( float dt )
    {
        elapsed += dt;

        if ( elapsed >= duration )
        {
            fishRoom.endFishWave();
        }
        else if ( pending.size() > 0 )
        {
            int count = pending.size();

            float stepX = 0f;
            if ( count > 1 )
            {
                // Spreads fish across the full width, from playfieldLeft to playfieldRight; a single
                // fish keeps step 0 and launches at playfieldLeft.
                stepX = ( ScreenSettings.playfieldRight - ScreenSettings.playfieldLeft ) / ( count - 1 );
            }

            // Each pass reads index 0 because the previous fish has already left pending; i only
            // picks the x slot. With a playfield from 0 to 300 and 4 fish, stepX is 100 and the
            // fish start at 0, 100, 200 and 300.
            for ( int i = 0; i < count; ++i )
            {
                Fish fish = ( Fish ) pending.get( 0 );

                // Kinds above 29 become flyers at the same slot and skip the swimmer body set-up.
                if ( fish.getKind() > 29 )
                {
                    dropAt( fish, ScreenSettings.playfieldLeft + i * stepX );
                    continue;
                }

                fish.am();
                fish.c( fish.v() / 2f, fish.w() / 2f );
                fish.a_( ScreenSettings.playfieldLeft + i * stepX, ScreenSettings.designHeight - FishRoom.bottomMargin );
                fishRoom.addSwimmingFish( fish );

                pending.remove( fish );
                fishRoom.removeWaitingFish( fish );
                fishRoom.c( fish );

                // Density comes from densityFor. The other fixture arguments are the same in all
                // four swimmer routines.
                FixtureDef fixtureDef = org.andengine.d.a.a.a.a( densityFor( fish.getKind() ), 0.5f, 0.5f, false, ( short ) 0x2, ( short ) 0x1, ( short ) 0x0 );

                BodyDef bodyDef = new BodyDef();
                // Pixel coordinates are divided by pixelsPerMeter to get physics-world units; the box
                // half-extents below are scaled the same way, at 80% of the sprite size.
                bodyDef.position.x = fish.d_() / ScreenSettings.pixelsPerMeter;
                bodyDef.position.y = fish.e_() / ScreenSettings.pixelsPerMeter;
                bodyDef.type = BodyDef.BodyType.DynamicBody;
                // The body starts at a random angle between 0 and about pi radians.
                bodyDef.angle = ( random.nextFloat() * 3.14f );

                Body body = fishRoom.createBody( bodyDef );
                // The fish and body reference each other, so code holding only the body can reach
                // the fish through getUserData.
                fish.setBody( body );
                body.setUserData( fish );

                PolygonShape shape = new PolygonShape();
                shape.setAsBox( fish.t() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter, fish.u() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter );
                fixtureDef.shape = shape;

                body.createFixture( fixtureDef );
                // Box2D copies the shape into the fixture, so the native shape is freed right
                // after createFixture.
                shape.dispose();

                // Scales with fish.t() * fish.u() relative to 180 * 45 at the screen scale. An
                // ordinary fish whose t() and u() are 180 and 45 at scale 1 gets 1, doubling t()
                // doubles it, and kind 29 gets 0.4 of the value.
                float impulseScale = impulseFactorFor( fish.getKind() ) * fish.t() * fish.u() / ( 180f * 45f * ScreenSettings.scale * ScreenSettings.scale );
                float forceY = impulseScale * -( 6f + random.nextFloat() * 0.5f );

                body.applyLinearImpulse( new Vector2( 0f, forceY ), body.getWorldCenter() );

                spin( fish );

                // The shark's length matches the 80% box used for its physics shape.
                if ( fish.getKind() == 29 )
                {
                    ( ( Shark ) fish ).setLength( fish.t() * 0.8f );
                }
            }
        }
    }

    /**
     * Launches at most one fish per update, once timer reaches alternatingInterval, taking x from
     * spacing * column.
     */
    private void updateAlternating( float dt )
    {
        elapsed += dt;

        if ( elapsed >= duration )
        {
            fishRoom.endFishWave();
            return;
        }

        if ( pending.size() <= 0 ) return;

        timer += dt;

        if ( timer >= alternatingInterval )
        {
            timer = 0f;

            Fish fish = ( Fish ) pending.get( 0 );

            // A flyer also uses and advances the column but returns before the interval update, so
            // the next gap keeps whatever the last swimmer set.
            if ( fish.getKind() > 29 )
            {
                float x = ScreenSettings.playfieldLeft + spacing * column;
                ++column;
                if ( column > 3 ) column = 0;
                dropAt( fish, x );
                return;
            }

            fish.am();
            fish.c( fish.v() / 2f, fish.w() / 2f );
            fish.a_( ScreenSettings.playfieldLeft + spacing * column, ScreenSettings.designHeight - FishRoom.bottomMargin );

            ++column;
            if ( column > 3 ) column = 0;

            fishRoom.addSwimmingFish( fish );
            pending.remove( fish );
            fishRoom.removeWaitingFish( fish );
            fishRoom.c( fish );

            FixtureDef fixtureDef = org.andengine.d.a.a.a.a( densityFor( fish.getKind() ), 0.5f, 0.5f, false, ( short ) 0x2, ( short ) 0x1, ( short ) 0x0 );

            BodyDef bodyDef = new BodyDef();
            bodyDef.position.x = fish.d_() / ScreenSettings.pixelsPerMeter;
            bodyDef.position.y = fish.e_() / ScreenSettings.pixelsPerMeter;
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            bodyDef.angle = ( random.nextFloat() * 3.14f );

            Body body = fishRoom.createBody( bodyDef );
            fish.setBody( body );
            body.setUserData( fish );

            PolygonShape shape = new PolygonShape();
            shape.setAsBox( fish.t() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter, fish.u() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter );
            fixtureDef.shape = shape;

            body.createFixture( fixtureDef );
            shape.dispose();

            float impulseScale = impulseFactorFor( fish.getKind() ) * fish.t() * fish.u() / ( 180f * 45f * ScreenSettings.scale * ScreenSettings.scale );
            float forceY = impulseScale * -( 6f + 0.5f * random.nextFloat() );

            body.applyLinearImpulse( new Vector2( 0f, forceY ), body.getWorldCenter() );

            spin( fish );

            // After a shark the next launch waits 2 s. Any other swimmer restores the speed-based
            // interval.
            if ( fish.getKind() == 29 )
            {
                ( ( Shark ) fish ).setLength( fish.t() * 0.8f );
                alternatingInterval = 2f;
                bonusSpawned = true;
            }
            else
            {
                alternatingInterval = defaultAlternatingInterval;
                bonusSpawned = false;
            }
        }
    }

    /**
     * Swimmers enter at the left edge (x 0) or the right edge (designWidth), at half the design
     * height minus bottomMargin. They get a positive x impulse from the left and a negative one
     * from the right, with no vertical impulse.
     */
    private void updateSideDrop( float dt )
    {
        elapsed += dt;

        if ( elapsed >= duration )
        {
            fishRoom.endFishWave();
            return;
        }

        if ( pending.size() <= 0 ) return;

        timer += dt;

        if ( timer >= sideDropInterval )
        {
            timer = 0f;

            Fish fish = ( Fish ) pending.get( 0 );

            // A roll above 0.65 (35%) drops at x 0, one above 0.3 (35%) at designWidth, and the
            // rest (30%) at the centre.
            if ( fish.getKind() > 29 )
            {
                float roll = random.nextFloat();
                if ( roll > 0.65f )
                {
                    dropAt( fish, 0f );
                }
                else if ( roll > 0.3f )
                {
                    dropAt( fish, ScreenSettings.designWidth );
                }
                else
                {
                    dropAt( fish, ScreenSettings.designWidth / 2f );
                }
                return;
            }

            fish.am();
            fish.c( fish.v() / 2f, fish.w() / 2f );

            fishRoom.addSwimmingFish( fish );
            pending.remove( fish );
            fishRoom.removeWaitingFish( fish );
            fishRoom.c( fish );

            float impulseScale = impulseFactorFor( fish.getKind() ) * fish.t() * fish.u() / ( 180f * 45f * ScreenSettings.scale * ScreenSettings.scale );
            float fx;

            if ( random.nextBoolean() )
            {
                fish.a_( 0f, ScreenSettings.designHeight / 2f - FishRoom.bottomMargin );
                fx = impulseScale * ( 6f + random.nextFloat() * 0.5f );
                // Both branches set turning, so the force below is always applied in this routine.
                fish.setTurning( true );
            }
            else
            {
                fish.a_( ScreenSettings.designWidth, ScreenSettings.designHeight / 2f - FishRoom.bottomMargin );
                fx = impulseScale * -( 6f + random.nextFloat() * 0.5f );
                fish.setTurning( true );
            }

            FixtureDef fixtureDef = org.andengine.d.a.a.a.a( densityFor( fish.getKind() ), 0.5f, 0.5f, false, ( short ) 0x2, ( short ) 0x1, ( short ) 0x0 );

            BodyDef bodyDef = new BodyDef();
            bodyDef.position.x = fish.d_() / ScreenSettings.pixelsPerMeter;
            bodyDef.position.y = fish.e_() / ScreenSettings.pixelsPerMeter;
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            bodyDef.angle = ( random.nextFloat() * 3.14f );

            Body body = fishRoom.createBody( bodyDef );
            fish.setBody( body );
            body.setUserData( fish );

            PolygonShape shape = new PolygonShape();
            shape.setAsBox( fish.t() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter, fish.u() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter );
            fixtureDef.shape = shape;

            body.createFixture( fixtureDef );
            shape.dispose();

            if ( fish.isTurning() )
            {
                // Adds a force of -10 times the body's mass on each axis before the sideways
                // impulse.
                body.applyForce( new Vector2( -body.getMass() * 10f, -body.getMass() * 10f ), body.getWorldCenter() );
            }

            body.applyLinearImpulse( new Vector2( fx, 0f ), body.getWorldCenter() );

            spin( fish );

            if ( fish.getKind() == 29 )
            {
                ( ( Shark ) fish ).setLength( fish.t() * 0.8f );
                sideDropInterval = 2f;
                bonusSpawned = true;
            }
            else
            {
                sideDropInterval = defaultSideDropInterval;
                bonusSpawned = false;
            }
        }
    }

    /**
     * Corner variant of side-drop. Fish start at x 0 or designWidth at the full design height
     * minus bottomMargin, and turning is switched off.
     */
    private void updateSideDropSpin( float dt )
    {
        elapsed += dt;

        if ( elapsed >= duration )
        {
            fishRoom.endFishWave();
            return;
        }

        if ( pending.size() <= 0 ) return;

        timer += dt;

        if ( timer >= sideDropInterval )
        {
            timer = 0f;

            Fish fish = ( Fish ) pending.get( 0 );

            if ( fish.getKind() > 29 )
            {
                float roll = random.nextFloat();
                if ( roll > 0.65f )
                {
                    dropAt( fish, 0f );
                }
                else if ( roll > 0.3f )
                {
                    dropAt( fish, ScreenSettings.designWidth );
                }
                else
                {
                    dropAt( fish, ScreenSettings.designWidth / 2f );
                }
                return;
            }

            fish.am();
            fish.c( fish.v() / 2f, fish.w() / 2f );

            fishRoom.addSwimmingFish( fish );
            pending.remove( fish );
            fishRoom.removeWaitingFish( fish );
            fishRoom.c( fish );

            float impulseScale = impulseFactorFor( fish.getKind() ) * fish.t() * fish.u() / ( 180f * 45f * ScreenSettings.scale * ScreenSettings.scale );
            float fy;
            float fx;

            if ( random.nextBoolean() )
            {
                fish.a_( 0f, ScreenSettings.designHeight - FishRoom.bottomMargin );
                fy = impulseScale * -( 6f + random.nextFloat() * 0.5f );
                fish.setTurning( false );
                // fy is negative, so from the left fx = -fy is positive and from the right fx = fy
                // is negative; each fish gets equal push on both axes, aimed inward.
                fx = -fy;
            }
            else
            {
                fish.a_( ScreenSettings.designWidth, ScreenSettings.designHeight - FishRoom.bottomMargin );
                fy = impulseScale * -( 6f + random.nextFloat() * 0.5f );
                fish.setTurning( false );
                fx = fy;
            }

            FixtureDef fixtureDef = org.andengine.d.a.a.a.a( densityFor( fish.getKind() ), 0.5f, 0.5f, false, ( short ) 0x2, ( short ) 0x1, ( short ) 0x0 );

            BodyDef bodyDef = new BodyDef();
            bodyDef.position.x = fish.d_() / ScreenSettings.pixelsPerMeter;
            bodyDef.position.y = fish.e_() / ScreenSettings.pixelsPerMeter;
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            bodyDef.angle = ( random.nextFloat() * 3.14f );

            Body body = fishRoom.createBody( bodyDef );
            fish.setBody( body );
            body.setUserData( fish );

            PolygonShape shape = new PolygonShape();
            shape.setAsBox( fish.t() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter, fish.u() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter );
            fixtureDef.shape = shape;

            body.createFixture( fixtureDef );
            shape.dispose();

            // isTurning was just set to false, so this force is skipped in this routine.
            if ( fish.isTurning() )
            {
                body.applyForce( new Vector2( -body.getMass() * 10f, -body.getMass() * 10f ), body.getWorldCenter() );
            }

            body.applyLinearImpulse( new Vector2( fx, fy ), body.getWorldCenter() );

            spin( fish );

            if ( fish.getKind() == 29 )
            {
                ( ( Shark ) fish ).setLength( fish.t() * 0.8f );
                sideDropInterval = 2f;
                bonusSpawned = true;
            }
            else
            {
                sideDropInterval = defaultSideDropInterval;
                bonusSpawned = false;
            }
        }
    }

    /**
     * Launches a kind-above-29 fish as a flyer toward the point returned by fishRoom.directionToPisu;
     * unlike swimmers, it is not removed through removeWaitingFish.
     */
    public void dropAt( Fish fish, float x )
    {
        // The sound plays for every flyer, before any set-up.
        SoundManager.playEffectOnce( "ShoeWoosh.wav" );

        fish.am();
        fish.c( fish.v() / 2f, fish.w() / 2f );
        fish.a_( x, ScreenSettings.designHeight - FishRoom.bottomMargin );
        fishRoom.addFlyingFish( fish );

        pending.remove( fish );
        fishRoom.c( fish );

        // Flyers use a fixed density of 0.1 whatever their kind.
        FixtureDef fixtureDef = org.andengine.d.a.a.a.a( 0.1f, 0.5f, 0.5f, false, ( short ) 0x2, ( short ) 0x1, ( short ) 0x0 );

        BodyDef bodyDef = new BodyDef();
        bodyDef.position.x = fish.d_() / ScreenSettings.pixelsPerMeter;
        bodyDef.position.y = fish.e_() / ScreenSettings.pixelsPerMeter;
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.angle = ( random.nextFloat() * 3.14f );

        Body body = fishRoom.createBody( bodyDef );
        fish.setBody( body );
        body.setUserData( fish );

        PolygonShape shape = new PolygonShape();
        shape.setAsBox( fish.t() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter, fish.u() * 0.8f / 2.0f / ScreenSettings.pixelsPerMeter );
        fixtureDef.shape = shape;

        body.createFixture( fixtureDef );
        shape.dispose();

        // nextInt(4) - 2 lies in -2..1, so draws of 0 or 1 give -1 and draws of 2 or 3 give +1:
        // each direction half of the time.
        int dir = ( new Random().nextInt( 4 ) - 2 < 0 ) ? -1 : 1;

        Vector22 offset = fishRoom.directionToPisu( fish );

        // Both components are divided by |offset.y|, so the y part is always 3 or -3 and the x
        // part is 3 * offset.x / |offset.y|. For example, offset (4, -2) gives an impulse of (6,
        // -3).
        body.applyLinearImpulse( new Vector2( offset.x / Math.abs( offset.y ) * 3f, offset.y / Math.abs( offset.y ) * 3f ), body.getWorldCenter() );
        // The torque factor is 200, against spin's 100 * 0.7 = 70, so flyers spin about 2.9 times
        // harder.
        body.applyTorque( dir * body.getMass() * 200f * ScreenSettings.scale * ScreenSettings.scale );

        // Grows with SettingStore.maxDepth: a maxDepth of 200 gives 5 + 0.5 * 200 / 100 = 6.
        fish.speed = 5f + ( 0.5f * SettingStore.maxDepth / 100f );

        fishRoom.startHoming( fish );
    }

    /**
     * Applies a torque of 70 times the body's mass times scale squared, with its sign drawn by the
     * same 50/50 rule as dropAt.
     */
    private void spin( Fish fish )
    {
        int dir = ( random.nextInt( 4 ) - 2 < 0 ) ? -1 : 1;
        fish.getBody().applyTorque( dir * fish.getBody().getMass() * 100f * ScreenSettings.scale * ScreenSettings.scale * 0.7f );
    }

    /**
     * Kind 29 gets 0.04, kinds in LARGE_FISH_IDS get 0.083, and every other kind gets 0.1, the
     * same density dropAt uses for all flyers.
     */
    public static float densityFor( int kind )
    {
        return kind == 29 ? 0.040000003f : ( LARGE_FISH_IDS.contains( kind ) ? 0.083f : 0.1f );
    }


    /**
     * The impulse multiplier of the launch methods.
     */
    public static float impulseFactorFor( int kind )
    {
        // Uses the same kind grouping as densityFor: 0.4, 0.83, or 1 for all other kinds.
        return kind == 29 ? 0.4f : ( LARGE_FISH_IDS.contains( kind ) ? 0.83f : 1f );
    }

    @Override
    public void a_( float dt )
    {
        // Every routine adds dt to elapsed, so time only advances while a_ is being called.
        switch ( mode )
        {
            case SPAWN_SEQUENTIAL:
                updateSequential( dt );
                break;
            case SPAWN_ALTERNATING:
                updateAlternating( dt );
                break;
            case SPAWN_SIDE_DROP:
                if ( fromCorners )
                {
                    updateSideDropSpin( dt );
                }
                else
                {
                    updateSideDrop( dt );
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void b_()
    {
    }


    public int getMode()
    {
        return mode;
    }

    public float getElapsed()
    {
        return elapsed;
    }

    public boolean isDone()
    {
        return elapsed >= duration;
    }

    public boolean isBonusSpawned()
    {
        return bonusSpawned;
    }
}
