/*
 * Turns each row of the static upgrade table into an UpgradeItem once, in the constructor, and
 * answers lookups by type and level with a linear scan. Rows are read by position in the order
 * type, level, price, title, content, value. The integer price and value are widened to float on
 * the way in.
 */
package com.jallalix.game.gamescene.upgrade;

import com.jallalix.game.common.RootGameActivity;

/**
 * The upgrade table: every level of the eight upgrade types, up to each type's cap (energy 6,
 * sale 3, drill 7, speed 1, fish 6, auto drill 7, and one level each for the two characters).
 */
public class UpgradeDatabase {
    // type, level, price, title, content, value
    private static final Object[][] TABLE = {
            {1, 1, 200, "Engine", "Energy 60", 60},
            {1, 2, 500, "Engine", "Energy 70", 70},
            {1, 3, 1000, "Engine", "Energy 80", 80},
            {1, 4, 2000, "Engine", "Energy 90", 90},
            {1, 5, 4000, "Engine", "Energy 100", 100},
            {1, 6, 8000, "Engine", "Energy 120", 120},
            {2, 1, 500, "Sale", "Fish sell for 10% more", 10},
            {2, 2, 2000, "Sale", "Fish sell for 20% more", 20},
            {2, 3, 6000, "Sale", "Fish sell for 30% more", 30},
            {3, 1, 150, "Drill", "Dive down to 125 m", 125},
            {3, 2, 400, "Drill", "Dive down to 175 m", 175},
            {3, 3, 900, "Drill", "Dive down to 250 m", 250},
            {3, 4, 1800, "Drill", "Dive down to 350 m", 350},
            {3, 5, 3500, "Drill", "Dive down to 450 m", 450},
            {3, 6, 7000, "Drill", "Dive down to 600 m", 600},
            {3, 7, 12000, "Drill", "Dive down to 800 m", 800},
            {4, 1, 3000, "Speed", "Dive 20% faster", 20},
            {5, 1, 300, "Fish box", "Holds 12 fish", 12},
            {5, 2, 800, "Fish box", "Holds 14 fish", 14},
            {5, 3, 1600, "Fish box", "Holds 16 fish", 16},
            {5, 4, 3200, "Fish box", "Holds 18 fish", 18},
            {5, 5, 6000, "Fish box", "Holds 20 fish", 20},
            {5, 6, 10000, "Fish box", "Holds 25 fish", 25},
            {6, 1, 300, "Auto drill", "Start at 50 m", 50},
            {6, 2, 700, "Auto drill", "Start at 100 m", 100},
            {6, 3, 1400, "Auto drill", "Start at 150 m", 150},
            {6, 4, 2800, "Auto drill", "Start at 200 m", 200},
            {6, 5, 5000, "Auto drill", "Start at 300 m", 300},
            {6, 6, 9000, "Auto drill", "Start at 400 m", 400},
            {6, 7, 14000, "Auto drill", "Start at 500 m", 500},
            {7, 1, 5000, "Nobita", "Fish with Nobita", 0},
            {8, 1, 10000, "Xuka", "Fish with Xuka", 0},
    };

    /**
     * Holds one item per table row, in table order; the array is filled once in the constructor
     * and not replaced.
     */
    private final UpgradeItem[] items;

    public UpgradeDatabase(RootGameActivity activity) {
        items = new UpgradeItem[TABLE.length];
        for (int i = 0; i < TABLE.length; i++) {
            Object[] row = TABLE[i];
            // Each cast must match its cell, or construction fails with ClassCastException. Price
            // and value unbox from Integer and widen to the float parameters, so 200 becomes
            // 200.0f.
            items[i] = new UpgradeItem((Integer) row[0], (Integer) row[1], (Integer) row[2],
                    (String) row[3], (String) row[4], (Integer) row[5]);
        }
    }

    /**
     * Returns null when the type has no such level, e.g. one past its cap.
     */
    public UpgradeItem findItem(int type, int level) {
        // The first match in table order wins, so a repeated type and level pair would hide later
        // rows. Example: findItem(3, 7) yields the row priced 12000 with value 800, while
        // findItem(4, 2) finds nothing because speed has a single level.
        for (UpgradeItem item : items) {
            if (item.getType() == type && item.getLevel() == level) {
                return item;
            }
        }
        return null;
    }
}
