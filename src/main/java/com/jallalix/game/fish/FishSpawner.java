/*
 * Builds fish for the game scene and gives each one a start point just off the visible screen,
 * using one shared Random and one shared FishPicker. createFish and createAlternatingFish ask the
 * picker for an id by depth. They make a Shark for id 29 or a plain Fish for any other id from 1
 * to 30, then call swimTo with a point above or below the screen. createSchool chooses a grid
 * pattern of ArcFish from the depth level and a single random roll, and returns the fish in a
 * Vector, or null when the level has no pattern. Both picking methods set the shared picker's
 * level just before they pick. Only createAlternatingFish reads and flips the static leftSide
 * toggle.
 */
package com.jallalix.game.fish;

import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.Random;
import java.util.Vector;

/**
 * Factory for spawning fish and fish formations.
 */
public class FishSpawner {

    /**
     * Flip flag for the next fish from createAlternatingFish. It starts false and flips only after
     * a fish is built, so a call that rolls no fish or gets an out-of-range id leaves it
     * unchanged. It is static, so every caller shares the same alternation.
     */
    private static boolean leftSide = false;
    /**
     * One generator shared by all methods for positions and pattern rolls; only createFish draws
     * its flip value from a fresh Random instead.
     */
    private static final Random random = new Random();

    /** Shared fish picker. */
    private static final FishPicker picker = new FishPicker();

    /**
     * Creates a fish above the screen.
     * The fish type is picked by depth through the fish picker.
     *
     * @param rm          resource manager
     * @param currentDepth the current depth
     * @return fish instance or null if the picked id is out of range
     */
    public static Fish createFish(ResourceManager rm, float currentDepth) {
        // Stays null unless the picker returns an id in range.
        Fish fish = null;

        // nextFloat returns a value from 0 up to, but not including, 1, so this test always passes
        // and every call goes on to pick an id.
        if (!(random.nextFloat() > 1.0F)) {
            org.andengine.d.b.a.a.a.a.j texturePack = rm.getTexturePack("fish.xml");
            // Random flip direction from a new Random instance
            boolean flip = (new Random()).nextBoolean();
            // createAlternatingFish sets level 1 on the same picker, so the level is set here
            // before every pick, not once.
            picker.setLevel(0);
            int fishId = picker.pickFishId(currentDepth, true, true);

            // Ids outside 1 to 30 build no fish and the method returns null, so callers must check
            // the result.
            if (fishId >= 1 && fishId <= 30) {
                // nextInt gives 0 to designHeight - 1, so Y lands between one and two screen
                // heights above the top. With designHeight 800, Y runs from -800 down to -1599.
                float posY = -random.nextInt((int) ScreenSettings.designHeight) - ScreenSettings.designHeight;
                // nextInt needs a positive bound, so playfieldRight must exceed playfieldLeft by at
                // least 1, or this throws.
                float posX = ScreenSettings.playfieldLeft + random.nextInt((int) (ScreenSettings.playfieldRight - ScreenSettings.playfieldLeft));

                // Id 29 becomes a Shark, whose constructor takes no id; every other id in range
                // goes to the Fish constructor.
                if (fishId == 29) {
                    fish = new Shark(texturePack, flip);
                } else {
                    fish = new Fish(texturePack, fishId, flip);
                }

                // The fish gets its start point only after it is built, with the flip chosen
                // above.
                fish.swimTo(posX, posY);
            }
        }

        return fish;
    }

    /**
     * Builds an unflipped Shark at the given point with no roll and no picker call, so unlike the
     * other methods it never returns null.
     */
    public static Fish createSharkAt(ResourceManager rm, float x, float y) {
        org.andengine.d.b.a.a.a.a.j texturePack = rm.getTexturePack("fish.xml");
        Fish fish = new Shark(texturePack, false);
        fish.swimTo(x, y);
        return fish;
    }

    /**
     * Creates a school of fish formation.
     * The formation's shape and size depend on the depth level and a random pattern.
     *
     * @param rm           resource manager
     * @param currentDepth the current depth
     * @param isTopFish    if true, the formation starts above the screen; otherwise below it
     * @return Vector of fish instances, or null for depth levels above 4
     */
    public static Vector createSchool(ResourceManager rm, float currentDepth, boolean isTopFish) {
        org.andengine.d.b.a.a.a.a.j texturePack = rm.getTexturePack("fish.xml");
        Vector fishes = new Vector();

        // Every pattern puts its fish on a grid of these two steps, scaled through ScreenSettings
        // before use.
        float spacingX = ScreenSettings.scaled(40.0F);
        float spacingY = ScreenSettings.scaled(41.0F);
        // Depth is bucketed into levels of 160 depth-scale units. For example, with METRE 1,
        // a depth of 500 gives level 3. Negative depths that truncate to 0 still use level 0.
        int depthLevel = (int) (currentDepth / SettingStore.METRE / 160.0F);
        // A single roll picks the pattern within the level. The branches test it from the highest
        // cut down, so at level 0 a roll of 0.7 fails the 0.8 test and takes the 0.67 branch.
        float rand = random.nextFloat();

        // The base X can fall anywhere across the playfield width; each pattern then shifts left
        // from it.
        float startX = ScreenSettings.playfieldLeft + random.nextInt((int) (ScreenSettings.playfieldRight - ScreenSettings.playfieldLeft));
        // The base Y sits one step outside the screen edge: -spacingY above the top, or
        // designHeight + spacingY below the bottom.
        float startY = isTopFish ? -spacingY : ScreenSettings.designHeight + spacingY;

        float posX;
        float posY;

        // Each pattern shifts X left by its width in spacings. If that crosses the sidebar, X is
        // reset to playfieldLeft + spacingX instead. Y is pushed away from the screen by the
        // pattern's height, so the whole group starts off-screen.
        switch (depthLevel) {
            // Level 0 gives one fish for rolls above 0.8, a row of two above 0.67, a column of
            // three above 0.5, and otherwise a column of two.
            case 0:
                if (rand > 0.8F) {
                    posX = startX - spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - spacingY;
                    } else {
                        posY = startY + spacingY;
                    }
                    ArcFish fish = new ArcFish(texturePack);
                    fish.setPosition(posX, posY);
                    fishes.add(fish);
                } else if (rand > 0.67F) {
                    posX = startX - 2.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - spacingY;
                    } else {
                        posY = startY + spacingY;
                    }
                    // Row of two running right from posX. posX was shifted two steps left, so the
                    // right fish sits one step left of startX.
                    for (int i = 0; i < 2; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(spacingX * i + posX, posY);
                        fishes.add(f);
                    }
                } else if (rand > 0.5F) {
                    posX = startX - spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        // A column of three pushed three steps out. From the top with spacingY 41,
                        // startY is -41 and posY is -164, so the fish sit at -164, -123 and -82.
                        // Below the screen the same offset places them four to six steps past
                        // designHeight.
                        posY = startY - 3.0F * spacingY;
                    } else {
                        posY = startY + 3.0F * spacingY;
                    }
                    for (int i = 0; i < 3; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(posX, spacingY * i + posY);
                        fishes.add(f);
                    }
                } else {
                    posX = startX - spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 2.0F * spacingY;
                    } else {
                        posY = startY + 2.0F * spacingY;
                    }
                    for (int i = 0; i < 2; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(posX, spacingY * i + posY);
                        fishes.add(f);
                    }
                }
                break;

            // Level 1 gives three fish as an L with the lone fish under the left end for rolls
            // above 0.67, the same with it under the right end above 0.5, and otherwise a column
            // of three.
            case 1:
                if (rand > 0.67F) {
                    posX = startX - 2.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 2.0F * spacingY;
                    } else {
                        posY = startY + 2.0F * spacingY;
                    }
                    for (int i = 0; i < 2; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(spacingX * i + posX, posY);
                        fishes.add(f);
                    }
                    // The third fish goes one step below the left fish of the row.
                    ArcFish f = new ArcFish(texturePack);
                    f.setPosition(posX, posY + spacingY);
                    fishes.add(f);
                } else if (rand > 0.5F) {
                    posX = startX - 2.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 2.0F * spacingY;
                    } else {
                        posY = startY + 2.0F * spacingY;
                    }
                    for (int i = 0; i < 2; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(spacingX * i + posX, posY);
                        fishes.add(f);
                    }
                    // The third fish goes one step below the right fish of the row.
                    ArcFish f = new ArcFish(texturePack);
                    f.setPosition(posX + spacingX, posY + spacingY);
                    fishes.add(f);
                } else {
                    posX = startX - spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 3.0F * spacingY;
                    } else {
                        posY = startY + 3.0F * spacingY;
                    }
                    for (int i = 0; i < 3; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(posX, spacingY * i + posY);
                        fishes.add(f);
                    }
                }
                break;

            // Level 2 gives a 2 by 2 block for rolls above 0.67, a column of three above 0.5, and
            // otherwise a column of four.
            case 2:
                if (rand > 0.67F) {
                    posX = startX - 2.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 2.0F * spacingY;
                    } else {
                        posY = startY + 2.0F * spacingY;
                    }
                    // In every nested loop i is the column and j the row, so this fills two
                    // columns of two fish each.
                    for (int i = 0; i < 2; i++) {
                        for (int j = 0; j < 2; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            f.setPosition(spacingX * i + posX, spacingY * j + posY);
                            fishes.add(f);
                        }
                    }
                } else if (rand > 0.5F) {
                    posX = startX - spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 3.0F * spacingY;
                    } else {
                        posY = startY + 3.0F * spacingY;
                    }
                    for (int i = 0; i < 3; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(posX, spacingY * i + posY);
                        fishes.add(f);
                    }
                } else {
                    posX = startX - spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 4.0F * spacingY;
                    } else {
                        posY = startY + 4.0F * spacingY;
                    }
                    for (int i = 0; i < 4; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(posX, spacingY * i + posY);
                        fishes.add(f);
                    }
                }
                break;

            // Level 3 gives a six-fish staircase in two mirrored forms, a 2 by 3 block, or a
            // column of four.
            case 3:
                if (rand > 0.75F) {
                    posX = startX - 3.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 3.0F * spacingY;
                    } else {
                        posY = startY + 3.0F * spacingY;
                    }
                    // Column i holds 3 - i fish counted from the top row down, so the counts run
                    // 3, 2, 1. The stair is flush with the top row and holds six fish in all.
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 3 - i; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            f.setPosition(spacingX * i + posX, spacingY * j + posY);
                            fishes.add(f);
                        }
                    }
                } else if (rand > 0.67F) {
                    posX = startX - 3.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 3.0F * spacingY;
                    } else {
                        posY = startY + 3.0F * spacingY;
                    }
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 3 - i; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            // Rows are taken as 2 - j, so the same 3, 2, 1 columns are flush with
                            // the bottom row instead, mirroring the staircase vertically.
                            f.setPosition(spacingX * i + posX, spacingY * (2 - j) + posY);
                            fishes.add(f);
                        }
                    }
                } else if (rand > 0.5F) {
                    posX = startX - 2.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 3.0F * spacingY;
                    } else {
                        posY = startY + 3.0F * spacingY;
                    }
                    // Two columns of three fish each, six in all, filling the three rows the Y
                    // offset leaves.
                    for (int i = 0; i < 2; i++) {
                        for (int j = 0; j < 3; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            f.setPosition(spacingX * i + posX, spacingY * j + posY);
                            fishes.add(f);
                        }
                    }
                } else {
                    posX = startX - spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        // The offset is five steps for four fish. From the top, the lowest fish
                        // sits at startY - 2 steps, one step further out than the level 2 column
                        // of four.
                        posY = startY - 5.0F * spacingY;
                    } else {
                        posY = startY + 5.0F * spacingY;
                    }
                    for (int i = 0; i < 4; i++) {
                        ArcFish f = new ArcFish(texturePack);
                        f.setPosition(posX, spacingY * i + posY);
                        fishes.add(f);
                    }
                }
                break;

            // Level 4 gives a 3 by 3 block for rolls above 0.75, a 2 by 4 block above 0.5, a 2 by
            // 6 block above 0.25, and otherwise an 18-fish shape.
            case 4:
                if (rand > 0.75F) {
                    posX = startX - 3.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 3.0F * spacingY;
                    } else {
                        posY = startY + 3.0F * spacingY;
                    }
                    // Nine fish: columns 0 to 2 and rows 0 to 2 from posX and posY.
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 3; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            f.setPosition(spacingX * i + posX, spacingY * j + posY);
                            fishes.add(f);
                        }
                    }
                } else if (rand > 0.5F) {
                    posX = startX - 2.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 4.0F * spacingY;
                    } else {
                        posY = startY + 4.0F * spacingY;
                    }
                    for (int i = 0; i < 2; i++) {
                        for (int j = 0; j < 4; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            f.setPosition(spacingX * i + posX, spacingY * j + posY);
                            fishes.add(f);
                        }
                    }
                } else if (rand > 0.25D) {
                    posX = startX - 2.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 6.0F * spacingY;
                    } else {
                        posY = startY + 6.0F * spacingY;
                    }
                    // Twelve fish in two columns of six, filling all six rows of the six-step Y
                    // offset.
                    for (int i = 0; i < 2; i++) {
                        for (int j = 0; j < 6; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            f.setPosition(spacingX * i + posX, spacingY * j + posY);
                            fishes.add(f);
                        }
                    }
                } else {
                    // The shape spans columns -1 to 3 around posX. When clamped, posX becomes
                    // playfieldLeft + spacingX, and the left extra fish at posX - spacingX lands
                    // exactly on playfieldLeft.
                    posX = startX - 5.0F * spacingX;
                    if (posX < ScreenSettings.playfieldLeft) {
                        posX = ScreenSettings.playfieldLeft + spacingX;
                    }
                    if (isTopFish) {
                        posY = startY - 6.0F * spacingY;
                    } else {
                        posY = startY + 6.0F * spacingY;
                    }
                    // The main body is a 3 by 5 block of 15 fish, in columns 0 to 2 and rows 0 to
                    // 4.
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < 5; j++) {
                            ArcFish f = new ArcFish(texturePack);
                            f.setPosition(spacingX * i + posX, spacingY * j + posY);
                            fishes.add(f);
                        }
                    }
                    // Three extra fish: one just left of the block and one just right of it, both
                    // on row 3, and one under the middle column on row 5. That makes 18 fish over
                    // six rows, which matches the six-step Y offset.
                    ArcFish f1 = new ArcFish(texturePack);
                    f1.setPosition(posX - spacingX, posY + 3.0F * spacingY);
                    fishes.add(f1);
                    ArcFish f2 = new ArcFish(texturePack);
                    f2.setPosition(posX + 3.0F * spacingX, posY + 3.0F * spacingY);
                    fishes.add(f2);
                    ArcFish f3 = new ArcFish(texturePack);
                    f3.setPosition(posX + spacingX, posY + 5.0F * spacingY);
                    fishes.add(f3);
                }
                break;

            default:
                // Levels above 4, and negative levels from depths of -160 METRE units or less,
                // have no pattern and return null rather than an empty Vector, so callers must
                // check for null.
                fishes = null;
                break;
        }

        return fishes;
    }

    /**
     * Creates a fish below the screen.
     * Alternates the flip flag for each spawned fish.
     *
     * @param rm           resource manager
     * @param currentDepth the current depth
     * @return Fish instance or null if spawn rate not met or the picked id is out of range
     */
    public static Fish createAlternatingFish(ResourceManager rm, float currentDepth) {
        Fish fish = null;
        // Spawn chance grows with the depth level
        float threshold = 0.9F + 0.01F * SettingStore.depthLevel;

        // With depthLevel 0 the threshold is 0.9, so about nine calls in ten go on. Past
        // depthLevel 10 the threshold exceeds 1, so every roll passes, since nextFloat is always
        // below 1.
        if (!(random.nextFloat() > threshold)) {
            org.andengine.d.b.a.a.a.a.j texturePack = rm.getTexturePack("fish.xml");
            // Level 1 is set on every call because createFish sets the same picker to level 0.
            picker.setLevel(1);
            int fishId = picker.pickFishId(currentDepth, true, true);

            if (fishId >= 1 && fishId <= 30) {
                // leftSide is passed as the flip flag, so consecutive fish from this method
                // alternate direction.
                if (fishId == 29) {
                    fish = new Shark(texturePack, leftSide);
                } else {
                    fish = new Fish(texturePack, fishId, leftSide);
                }

                // Position within the content width, below the bottom of the screen
                float posX = random.nextInt((int) (ScreenSettings.playfieldRight - ScreenSettings.playfieldLeft)) + ScreenSettings.playfieldLeft;
                // Y needs the built fish, so it is computed after construction. nextInt gives 0 to
                // designHeight - 1, then designHeight and half of fish.u() are added. With
                // designHeight 800 and u() of 60, the fish starts between 830 and 1629.
                float posY = random.nextInt((int) ScreenSettings.designHeight) + ScreenSettings.designHeight + fish.u() / 2.0F;

                // The start point lies below the screen, where createFish's lies above it.
                fish.swimTo(posX, posY);
                // Toggle for next spawn
                leftSide = !leftSide;
            }
        }

        // A null result means nothing was spawned, and the flip flag is then unchanged.
        return fish;
    }
}
