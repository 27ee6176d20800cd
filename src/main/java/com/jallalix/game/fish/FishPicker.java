/*
 * Chooses a fish kind for a given depth. When allowBonus is set, shouldSpawnBonus may return kind
 * 29 before any segment is checked. Otherwise a random kind comes from the first LevelTable
 * segment whose start..end range holds the depth, or 0 when no segment does. The special argument
 * is not read. setLevel stores the difficulty that sets the bonus chance.
 */
package com.jallalix.game.fish;

import com.jallalix.game.level.LevelTable;
import com.jallalix.game.level.Segment;
import com.jallalix.game.level.SettingStore;

import java.util.Random;

public class FishPicker
{
    private static final Random RANDOM = new Random();
    private int level;

    public int pickFishId( float depth, boolean special, boolean allowBonus )
    {
        boolean spawnBonus = allowBonus && shouldSpawnBonus( depth );

        if ( spawnBonus )
        {
            // kind 29 is the shark
            return 29;
        }

        int segmentCount = LevelTable.segments.size();
        for ( int i = 0; i < segmentCount; i++ )
        {
            Segment segment = ( Segment ) LevelTable.segments.get( i );
            // Both bounds are inclusive, so a depth on a shared boundary matches whichever segment
            // comes first in list order.
            if ( segment.start <= depth && segment.end >= depth )
            {
                // An empty fishKinds list makes nextInt throw.
                int pick = RANDOM.nextInt( segment.fishKinds.size() );
                return ( Integer ) segment.fishKinds.get( pick );
            }
        }
        // No segment covers the depth.
        return 0;
    }


    public void setLevel( int difficulty )
    {
        this.level = difficulty;
    }

    private boolean shouldSpawnBonus( float depth )
    {
        // The chance per call is 0.05 at level 0, 0.035 at level 1 and 0.025 at any other level;
        // the bonus spawns when nextFloat falls below it.
        float base = 0.025f;

        if ( level == 0 ) base = 0.05f;
        if ( level == 1 ) base = 0.035f;
        // No bonus above 30 METRE of depth.
        if ( depth < SettingStore.METRE * 30f ) return false;
        return RANDOM.nextFloat() < base;
    }
}
