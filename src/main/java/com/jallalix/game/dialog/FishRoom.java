/*
 * Runs the fishing room: a Box2D world bounded by two side walls, where queued fish are released
 * in batches, flicked by touch, and either eaten by the wandering pet for coins or lost past the
 * vertical bounds, while thrown shoes that overlap the pet set off its "shoes" animation. Fish
 * move between waitingFish, swimmingFish, flyingFish and hitShoes, and each check method collects
 * its matches first and removes them from the list afterwards. The integer state drives scroll(),
 * limits touch handling to states 2 and 5, and is changed by enterRoom, scroll, onSharkCaught,
 * setState, updateFishCount and reset. Consecutive eats raise streak, which sets both the coin
 * multiplier and the homing speed.
 */
package com.jallalix.game.dialog;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.Collision;
import com.jallalix.game.common.SoundManager;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.gamescene.Fluctuator;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.OnFinishListener;
import com.jallalix.game.gamescene.PetState;
import com.jallalix.game.gamescene.PetStateManager;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.CoinBonusLabel;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.FishGauge;
import com.jallalix.game.fish.FishWave;
import com.jallalix.game.fish.Shark;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import org.andengine.d.a.a.a;

/**
 * Fishing room layer: box2d world, fish and shoe throwing, touch sliding,
 * the pet that eats fish and the character animations.
 */
public class FishRoom extends SceneLayer implements QueryCallback, OnFinishListener {

    /**
     * Added to both water strips in scrollWater as waterScrollSpeed * deltaTime. It is static, so
     * every room shares it.
     */
    public static float waterScrollSpeed;
    static {
        // Runs when the class loads, so the native Box2D library is in place before any
        // constructor builds the World.
        System.loadLibrary("andenginephysicsbox2dextension");
        waterScrollSpeed = 50.0F;
    }
    /**
     * Static and overwritten by each constructor with scaled(100). Touch y values, wall centres,
     * batch spawn heights and every out-of-bounds band subtract it, so all of them must use the
     * same value.
     */
    public static float bottomMargin;

    // ---- state & references ----
    private ResourceManager resources;
    GameScene gameScene;
    World physicsWorld;
    /**
     * May be null; every call on it is guarded.
     */
    private CounterListener scoreListener;

    // ---- pet / character ----
    AnimatedSprite pisuSprite;
    /**
     * Given getPisuProgress() on each updatePisu call that is not in state 8.
     */
    private FishGauge pisuBody;
    private AnimatedSprite pisuCoat;
    private AnimatedSprite pisuFoot;
    AnimatedSprite character;
    AnimatedSprite birdSprite;
    AnimatedSprite slashSprite;
    /**
     * Rebuilt by loadCharacterState while the current character is locked.
     */
    private org.andengine.c.e.a_2 lockSprite = null;

    // ---- room / water ----
    AnimatedSprite roomSprite;
    private AnimatedSprite waterTop;
    private AnimatedSprite waterScrollA;
    private AnimatedSprite waterScrollB;
    private org.andengine.c.b.a_2 waterOverlay;
    private Fluctuator waterPhysics;
    /**
     * The y part of scaleVector(0, 100). getTop, getBottom, getStartTop, the scroll snap points
     * and the overlay placement all subtract it.
     */
    private float groundOffset;

    // ---- fish ----
    private Vector swimmingFish;
    /**
     * Queue of fish not yet released. addWaitingFish shuffles it, and generateFishBatch takes
     * entries from its front without removing them; removeWaitingFish is the only removal.
     */
    private Vector waitingFish;
    /**
     * Thrown shoes and anything added through addFlyingFish. checkShoeHits moves the entries that
     * overlap the pet into hitShoes.
     */
    private Vector flyingFish;
    /**
     * Shoes that already hit the pet. They keep their bodies until removeFallenShoes or clearShoes
     * destroys them.
     */
    private Vector hitShoes;
    /**
     * Set by generateFishBatch and cleared by endFishWave, which reads it first and so needs it to
     * be non-null.
     */
    FishWave fishBatch;
    /**
     * checkFishEaten does nothing while this is false. The constructor sets it, and scroll sets it
     * again on entering state 2.
     */
    boolean spawnEnabled;
    /**
     * Asks generateFishBatch for one batch. reset and endFishWave set it; generateFishBatch and
     * scroll state 5 clear it.
     */
    boolean spawnPending;
    /**
     * Both tutorial flags come from reset, as preference counts below 2. shoeTutorial is also
     * cleared when a flying entry escapes.
     */
    boolean fishTutorial;
    boolean shoeTutorial;
    public int caughtCount;
    private int comboCount;
    /**
     * Consecutive eats since the last escape or resetStreak. comboMultiplier, the homing speed and
     * the streak progress (streak / 3) all derive from it.
     */
    private int streak;

    // ---- interaction / sliding ----
    private HashMap touchBodies;
    /**
     * Filled by reportFixture during a QueryAABB call and cleared to null just before each query.
     */
    private Fixture touchedFixture;
    /**
     * The fish that showSlideHint points at. In state 5 it is the only fish a touch may grab.
     */
    private Fish slidingFish;
    boolean fishHintShown;
    boolean shoeHintShown;
    /**
     * Both flags are cleared by reset. removeEscapedFish sets shoeSlipped for a hinted shoe that
     * leaves without hitting the pet, and checkFishEaten sets fishSlid when a hinted fish is
     * eaten.
     */
    private boolean shoeSlipped;
    private boolean fishSlid;
    private AnimatedSprite aimArrow;
    private AnimatedSprite aimTouch;

    // ---- wandering ----
    private float minX;
    private float maxX;
    /**
     * +1 or -1. It multiplies moveSpeed in updatePisu.
     */
    private int direction;
    private float moveSpeed;
    /**
     * Seconds before the next automatic turn. It starts at 1, and every later value is drawn from
     * [2, 4).
     */
    private float turnDelay;
    private float turnElapsed;

    // ---- character positions ----
    Vector22 startPosition;
    private Vector22 endPosition;

    // ---- random / misc ----
    private Random random;
    /**
     * Kinds reported new by addWaitingFish. reset empties it and getNewFishKinds copies it out.
     */
    private Vector newFishKinds;
    /**
     * switchCharacter sets it to true; isCharacterSwapped reports it.
     */
    boolean characterSwapped = false;
    /**
     * Values in use: 7 while entering, 5 for the first play phase, 2 for play, 3, 7 and 9
     * scrolling, 6 after a shark catch, 8 stops the pet from wandering, and 0 when idle. Only
     * states 2 and 5 accept touches.
     */
    int state;
    boolean locked = false;
    boolean entranceFinished;

    private final float maxSpeed = 3.0F;
    /**
     * Nine points, with the last equal to the first, so together with outlineY they describe a
     * closed outline. convertOutline shifts a copy of it.
     */
    final float[] outlineX = {12.0F, 40.0F, 68.0F, 78.0F, 69.0F, 41.0F, 15.0F, 0.0F, 12.0F};
    final float[] outlineY = {10.0F, 1.0F, 13.0F, 40.0F, 64.0F, 75.0F, 68.0F, 38.0F, 10.0F};
    float speedFactor;


    /**
     * Needs the resource manager's packs and activity. The order matters: bottomMargin is set
     * before createWalls reads it, and gameScene, roomSprite, character and waterOverlay exist
     * before loadCharacterState uses them.
     */
    public FishRoom(ResourceManager mgr, GameScene scene) {
        speedFactor = 0.9F;
        resources = mgr;
        gameScene = scene;
        // reset puts it back to its starting values.
        waterPhysics = new Fluctuator(0.0F, 0.8F, 0.007F);
        random = new Random();
        touchBodies = new HashMap();
        newFishKinds = new Vector();
        flyingFish = new Vector();
        hitShoes = new Vector();
        spawnEnabled = true;
        bottomMargin = ScreenSettings.scaled(100.0F);
        waterOverlay = new org.andengine.c.b.a_2(0.0F, 0.0F, 0.0F, 0.0F, resources.getActivity().t());
        groundOffset = ScreenSettings.scaleVector(0.0F, 100.0F).y;
        timer = 0.0F;
        // Gravity of +10 on y. The false argument is libgdx's doSleep flag, so bodies are never
        // put to sleep.
        physicsWorld = new World(new Vector2(0.0F, 10.0F), false);
        createWalls();
        org.andengine.d.b.a.a.a.a.j commonTex = resources.getTexturePack("gamescene-common.xml");
        org.andengine.d.b.a.a.a.a.j commonPack = resources.getTexturePack("gamescene-common.xml");
        roomSprite = new AnimatedSprite(commonTex, "room.png");
        pisuBody = new FishGauge(resources.getTexturePack("gamescene-common.xml").a("pisubody.png").k());
        pisuSprite = new AnimatedSprite(commonPack, "pisu1-1.png");
        pisuCoat = new AnimatedSprite(commonPack, "pisuco.png");
        pisuFoot = new AnimatedSprite(commonPack, "pisu_foot-1.png");
        character = new AnimatedSprite(resources.getTexturePack("character.xml"));
        waterTop = new AnimatedSprite(commonTex, "water-top.png");
        waterScrollA = new AnimatedSprite(commonTex, "water-scroll.png");
        waterScrollB = new AnimatedSprite(commonTex, "water-scroll.png");
        birdSprite = new AnimatedSprite(commonPack);
        slashSprite = new AnimatedSprite(commonPack);
        birdSprite.d(false);
        slashSprite.d(false);
        // Mood animations are named after PetState.stateName, so onDone, onCancel and the
        // constructor can replay the current mood by its state name.
        pisuSprite.addIndexedAnimation(PetState.VERY_SAD.stateName, "pisu-very-sad", ".png", 1, 3, 0.5F, -1);
        pisuSprite.addIndexedAnimation(PetState.SAD.stateName, "pisu-sad", ".png", 1, 2, 0.5F, -1);
        pisuSprite.addIndexedAnimation(PetState.NORMAL.stateName, "pisu-normal", ".png", 1, 2, 0.5F, -1);
        pisuSprite.addIndexedAnimation(PetState.HAPPY.stateName, "pisu1-", ".png", 1, 7, 0.2F, -1);
        // "eat" and "shoes" are the pet's two non-mood animations. updateFishCount waits until
        // neither is playing before it sets state 0.
        pisuSprite.addIndexedAnimation("eat", "pisu2-", ".png", 1, 19, 0.1F, 1);
        pisuSprite.addAnimationWithDuration("shoes", "pisu3-1.png", 3.0F);
        pisuFoot.addIndexedAnimation("normal", "pisu_foot-", ".png", 1, 8, 0.3F, -1);
        birdSprite.addIndexedAnimation("normal", "bird-", ".png", 1, 3, 0.1F, -1);
        slashSprite.addAnimationWithDuration("normal", "slash.png", 0.1F);
        pisuSprite.c_(0.8F);
        pisuCoat.c_(0.8F);
        // Adds the current character's animations, places the character and waterOverlay, and
        // attaches a lock sprite when the character is locked.
        loadCharacterState();
        pisuSprite.setAnimationListener("eat", new PisuEatListener(this));
        pisuSprite.setAnimationListener("shoes", new DizzyBirdListener(this));
        slashSprite.setAnimationListener("normal", new SlashListener(this));
        // Starts the pet in whatever mood PetStateManager currently holds.
        pisuSprite.playAnimation(PetStateManager.getInstance().getState().stateName);
        pisuFoot.playAnimation("normal");
        // In scaled units, the pet wanders between 200 and 650 at 100 per unit of deltaTime and
        // makes its first turn after 1.
        minX = ScreenSettings.scaled(200.0F);
        maxX = ScreenSettings.scaled(650.0F);
        direction = 1;
        moveSpeed = ScreenSettings.scaled(100.0F);
        turnDelay = 1.0F;
        turnElapsed = 0.0F;
        waterTop.i(0.7F);
        c(waterScrollA);
        c(waterScrollB);
        c(roomSprite);
        c(waterTop);
        c(pisuBody);
        c(pisuCoat);
        c(pisuSprite);
        c(pisuFoot);
        c(character);
        c(waterOverlay);
        c(birdSprite);
        c(slashSprite);
        if (poleSprite != null) {
            c(poleSprite);
        }
        waitingFish = new Vector();
        swimmingFish = new Vector();
        // The constructor sets timer to 0 and then to 2, the same value reset gives it.
        timer = 2.0F;
        // The update handler gets both this room and the scene.
        a(new GameUpdateHandler(this, scene));
    }

    /**
     * Undoes showSlideHint by dropping both hint sprites, clearing both hint flags and releasing
     * slidingFish. onTouchUp calls it when the hinted fish is flicked in state 5.
     */
    private void clearSlideHint() {
        d(aimArrow);
        d(aimTouch);
        aimArrow = null;
        aimTouch = null;
        if (fishHintShown) {
            fishHintShown = false;
        }
        if (shoeHintShown) {
            shoeHintShown = false;
        }
        slidingFish = null;
    }

    /**
     * Builds two static bodies, one past each side edge of the design width, which hold dynamic
     * fish inside horizontally. One PolygonShape serves both fixtures; libgdx copies a shape into
     * each fixture, so disposing it afterwards is allowed. The shoe fixtures in throwShoe use the
     * same helper with the two short arguments swapped (2, 1 instead of 1, 2).
     */
    private void createWalls() {
        FixtureDef fd = a.a(0.0F, 0.5F, 0.5F, false, (short) 1, (short) 2, (short) 0);
        PolygonShape ps = new PolygonShape();
        // Physics sizes are pixels divided by pixelsPerMeter. Each wall is 10 px wide and 30 px taller
        // than the design height, and sits 50 px outside the screen.
        ps.setAsBox(5.0F / ScreenSettings.pixelsPerMeter, (ScreenSettings.designHeight + 30.0F) / ScreenSettings.pixelsPerMeter / 2.0F);
        fd.shape = ps;
        BodyDef bd = new BodyDef();
        bd.position.x = -50.0F / ScreenSettings.pixelsPerMeter;
        // The walls are centred halfway up the area above bottomMargin. For example, a design
        // height of 800 with a margin of 100 gives 350 px, which is then divided by
        // pixelsPerMeter.
        bd.position.y = (ScreenSettings.designHeight - bottomMargin) / 2.0F / ScreenSettings.pixelsPerMeter;
        Body wallLeft = physicsWorld.createBody(bd);
        wallLeft.createFixture(fd);
        bd.position.x = (ScreenSettings.designWidth + 50.0F) / ScreenSettings.pixelsPerMeter;
        bd.position.y = (ScreenSettings.designHeight - bottomMargin) / 2.0F / ScreenSettings.pixelsPerMeter;
        Body wallRight = physicsWorld.createBody(bd);
        wallRight.createFixture(fd);
        ps.dispose();
    }

    /**
     * Throws only while waiting fish remain. It creates a kind-30 entry, gives it a dynamic body
     * tied both ways through setBody and setUserData, sends it toward the pet with an impulse and
     * spin, and hands it to startHoming.
     */
    final void throwShoe() {
        if (waitingFish.size() > 0) {
            SoundManager.playEffectOnce("ShoeWoosh.wav");
            Fish shoe = new Fish(resources.getTexturePack("fish.xml"), 30, true);
            shoe.c(shoe.v() / 2.0F, shoe.w() / 2.0F);
            // The x value is a random integer offset in [0, playfieldRight - playfieldLeft) added
            // to playfieldLeft, so nextInt needs a positive width. The y value is designHeight -
            // bottomMargin.
            shoe.a_(random.nextInt((int) (ScreenSettings.playfieldRight - ScreenSettings.playfieldLeft)) + ScreenSettings.playfieldLeft, ScreenSettings.designHeight - bottomMargin);
            c(shoe);
            FixtureDef fd = a.a(0.1F, 0.5F, 0.5F, false, (short) 2, (short) 1, (short) 0);
            BodyDef bd = new BodyDef();
            // The body starts at the sprite's d_() and e_() converted to meters.
            bd.position.x = shoe.d_() / ScreenSettings.pixelsPerMeter;
            bd.position.y = shoe.e_() / ScreenSettings.pixelsPerMeter;
            bd.type = BodyType.DynamicBody;
            // A random starting angle in [0, 3.14) radians.
            bd.angle = random.nextFloat() * 3.14F;
            Body shoeBody = physicsWorld.createBody(bd);
            shoe.setBody(shoeBody);
            shoeBody.setUserData(shoe);
            flyingFish.add(shoe);
            PolygonShape ps = new PolygonShape();
            // The collision box is 80% of t() by u(), halved for setAsBox and converted to meters.
            ps.setAsBox(shoe.t() * 0.8F / 2.0F / ScreenSettings.pixelsPerMeter, shoe.u() * 0.8F / 2.0F / ScreenSettings.pixelsPerMeter);
            fd.shape = ps;
            shoeBody.createFixture(fd);
            ps.dispose();
            // nextInt(4) - 2 gives -2, -1, 0 or 1. The first two give -1 and the last two give 1,
            // so each spin direction has an even chance.
            int spinDir = new Random().nextInt(4) - 2 < 0 ? -1 : 1;
            Vector22 dir = new Vector22(pisuSprite.d_() - shoe.d_(), pisuSprite.e_() - shoe.e_());
            // The y impulse is the sign of the vertical gap times 3, and the x impulse is scaled
            // by the ratio of the horizontal gap to the vertical one. For example, gaps (120, -60)
            // give (6, -3).
            shoeBody.applyLinearImpulse(new Vector2(dir.x / Math.abs(dir.y) * 3.0F, dir.y / Math.abs(dir.y) * 3.0F), shoeBody.getWorldCenter());
            shoeBody.applyTorque(shoeBody.getMass() * spinDir * 200.0F);
            // For example, a maxDepth of 400 gives 400 / 100 * 0.5 + 5 = 7.
            shoe.speed = SettingStore.maxDepth / 100.0F * 0.5F + 5.0F;
            startHoming(shoe);
        }
    }

    /**
     * Builds one FishWave from the front of waitingFish, choosing a size and a mode at random and
     * sometimes mixing in one or two shoes.
     */
    final void generateFishBatch() {
        Fish extraShoe;
        // The flag is cleared first so that only one batch is built per request. endFishWave
        // and reset set it again.
        if (spawnPending) {
            spawnPending = false;
            if (waitingFish.size() > 0) {
                Vector spawnList = new Vector();
                // 1: fish tutorial, 2: shoe tutorial
                int tutorialKind = 0;
                int mode = 0;
                int count = 0;
                int insertAt = 0;
                float roll;
                // The tutorial branches leave mode at 0. The fish tutorial spawns one waiting fish
                // and adds nothing else, because the tutorialKind switch only acts on kind 0. The
                // shoe tutorial spawns zero waiting fish and adds one extra shoe.
                if (fishTutorial || shoeTutorial) {
                    if (fishTutorial) {
                        tutorialKind = 1;
                        count = 1;
                    } else {
                        tutorialKind = 2;
                    }
                } else if (waitingFish.size() < 4) {
                    roll = random.nextFloat();
                    if (roll > 0.8F) {
                        count = 1;
                    } else if (roll > 0.45F) {
                        count = 2;
                    } else if (roll > 0.1F) {
                        count = 3;
                    } else {
                        count = 4;
                    }
                } else {
                    // With 4 or more waiting: 40% uses the small distribution above, 30% picks 4
                    // to 7 in mode 1, and 30% picks 4 to 7 in mode 2.
                    roll = random.nextFloat();
                    if (roll > 0.6F) {
                        roll = random.nextFloat();
                        if (roll > 0.8F) {
                            count = 1;
                        } else if (roll > 0.45F) {
                            count = 2;
                        } else if (roll > 0.1F) {
                            count = 3;
                        } else {
                            count = 4;
                        }
                    } else if (roll > 0.3F) {
                        count = random.nextInt(4) + 4;
                        mode = 1;
                    } else {
                        count = random.nextInt(4) + 4;
                        mode = 2;
                    }
                }
                // For example, a roll of 7 with 5 waiting becomes 5. Modes 1 and 2 only occur with
                // at least 4 waiting, so their lists start with at least 4 entries.
                if (count >= waitingFish.size()) {
                    count = waitingFish.size();
                }
                // Only references are copied; waitingFish keeps these fish until removeWaitingFish
                // is called.
                for (int i = 0; i < count; ++i) {
                    spawnList.add(waitingFish.get(i));
                }
                // Two new kind-30 entries are built on every call, and only some branches use
                // them.
                extraShoe = new Fish(resources.getTexturePack("fish.xml"), 30, false);
                Fish secondShoe = new Fish(resources.getTexturePack("fish.xml"), 30, false);
                switch (mode) {
                case 0:
                    // Only the shoe tutorial reaches this, since it leaves count at 0. Its batch
                    // is then the shoe alone.
                    if (count == 0 && tutorialKind == 2) {
                        spawnList.add(extraShoe);
                    }

                    // The fish tutorial also has count 1 but tutorialKind 1, so it gets no shoe. A
                    // normal one-fish batch always gets a shoe appended after the fish.
                    if (count == 1) {
                        switch (tutorialKind) {
                        case 0:
                            spawnList.add(extraShoe);
                            // The chance of adding a second shoe rises by 3.5% per depth
                            // level. For example, depth 2 gives 0.035 + 0.07 = 10.5%.
                            if (random.nextFloat() < 0.035F + 0.035F * SettingStore.depthLevel) {
                                // nextInt(size) lies in 0..size-1 and add inserts before the
                                // element at that index, so the second shoe always lands before
                                // the last entry.
                                spawnList.add(random.nextInt(spawnList.size()), secondShoe);
                            }
                            break;
                        }
                    }

                    // As with the second shoe, the shoe is never placed last: with 2 fish it
                    // becomes the first or the second of three.
                    if (count == 2 && random.nextFloat() < 0.2F) {
                        spawnList.add(random.nextInt(spawnList.size()), extraShoe);
                    }

                    if (count == 3 && random.nextFloat() < 0.17F) {
                        spawnList.add(random.nextInt(spawnList.size()), extraShoe);
                    }
                    break;
                case 1:
                    roll = random.nextFloat();
                    if (roll < 0.47F) {
                        // The extra shoe goes into the back half of the list. With 5 entries, (5 -
                        // 1) / 2 = 2, so the position is 2 or 3. With fewer than 3 entries,
                        // nextInt(0) would throw.
                        insertAt = random.nextInt((spawnList.size() - 1) / 2) + (spawnList.size() - 1) / 2;
                        spawnList.add(insertAt, extraShoe);
                    }
                    break;
                // Above 4 entries the same back-half formula is used. At exactly 4, insertAt keeps
                // 0 and the shoe goes to the front.
                case 2:
                    roll = random.nextFloat();
                    if (roll < 0.47F) {
                        if (spawnList.size() > 4) {
                            // For example, 7 entries give nextInt(3) + 3, so the shoe is inserted
                            // at index 3, 4 or 5.
                            insertAt = random.nextInt((spawnList.size() - 1) / 2) + (spawnList.size() - 1) / 2;
                        }

                        spawnList.add(insertAt, extraShoe);
                    }
                }

                Log.w("Room", "+GenFish:" + mode);
                // The wave gets the current comboMultiplier, read before any eat in this batch.
                fishBatch = new FishWave(spawnList, mode, this, comboMultiplier());
            } else {
                // With no waiting fish, nothing is built and spawnPending stays cleared until
                // reset or endFishWave sets it again.
                Log.w("Room", "het fish de nem");
            }
        }
    }


    /**
     * Entries are gathered first and removed in a second loop, so the scan never changes hitShoes
     * while walking it. Each body is destroyed before am() is called on its sprite.
     */
    final void removeFallenShoes() {
        Vector fishToRemove = new Vector();
        for (int i = 0; i < hitShoes.size(); ++i) {
            Fish fish = (Fish) hitShoes.get(i);

            // The band runs from -u()/2 - bottomMargin to designHeight + u()/2 - bottomMargin on
            // e_().
            if (fish.e_() < -fish.u() / 2.0F - bottomMargin || fish.e_() > ScreenSettings.designHeight + fish.u() / 2.0F - bottomMargin) {
                physicsWorld.destroyBody(fish.getBody());
                fish.am();
                fishToRemove.add(fish);
            }
        }

        for (int i = 0; i < fishToRemove.size(); i++) {
            hitShoes.remove(fishToRemove.get(i));
        }

    }

    /**
     * This band uses the full t() on each side, not half of u(). A swimming fish that leaves
     * breaks the combo, while a flying entry that leaves does not touch streak.
     */
    final void removeEscapedFish() {
        Vector deadList = new Vector();
        for (int i = 0; i < swimmingFish.size(); i++) {
            Fish fish = (Fish) swimmingFish.get(i);
            if (fish.e_() < -fish.t() - bottomMargin || fish.e_() > ScreenSettings.designHeight + fish.t() - bottomMargin) {
                // Losing a fish zeroes the streak and reports 0 progress, so the next eat pays a
                // multiplier of 1 again.
                comboCount = 0;
                streak = 0;
                if (scoreListener != null) {
                    scoreListener.onStreakProgress(0.0F);
                }
                destroyFish(fish);
                deadList.add(fish);
            }
        }
        for (int i = 0; i < deadList.size(); i++) {
            swimmingFish.remove(deadList.get(i));
        }
        deadList.removeAllElements();
        for (int i = 0; i < flyingFish.size(); i++) {
            Fish shoe = (Fish) flyingFish.get(i);
            if (shoe.e_() < -shoe.t() - bottomMargin || shoe.e_() > ScreenSettings.designHeight + shoe.t() - bottomMargin) {
                destroyFish(shoe);
                deadList.add(shoe);
                // Any flying entry that leaves ends the shoe tutorial.
                shoeTutorial = false;
                // catchable is set by showSlideHint and hooked by checkShoeHits, so this flags a
                // hinted shoe that left without touching the pet.
                if (shoe.catchable && !shoe.hooked) {
                    shoeSlipped = true;
                }
            }
        }
        for (int i = 0; i < deadList.size(); i++) {
            flyingFish.remove(deadList.get(i));
        }
    }

    /**
     * An overlapping flying entry plays both sounds, is marked hooked, places slashSprite at its
     * own d_() and e_(), and switches the pet to "shoes". Moving it to hitShoes takes it out of
     * the escape check; its body stays until removeFallenShoes.
     */
    final void checkShoeHits() {
        Vector caught = new Vector();
        for (int i = 0; i < flyingFish.size(); i++) {
            Fish shoe = (Fish) flyingFish.get(i);
            if (Collision.overlaps(pisuSprite, shoe)) {
                SoundManager.playEffectOnce("ShoeSlap.wav");
                SoundManager.playEffectOnce("DizzyBirds.wav");
                shoe.f(true);
                shoe.hooked = true;
                slashSprite.a_(shoe.d_(), shoe.e_());
                slashSprite.playAnimation("normal");
                pisuSprite.playAnimation("shoes");
                caught.add(shoe);
            }
        }
        for (int i = 0; i < caught.size(); i++) {
            flyingFish.remove(caught.get(i));
            hitShoes.add(caught.get(i));
        }
    }

    /**
     * For each overlapping fish (a kind-29 Shark only while enabled), plays "eat", pays coins,
     * raises streak, and removes it unless it is a shark with segments left. The multiplier is
     * read again for each fish, so several eats in one frame keep raising it.
     */
    final void checkFishEaten() {
        if (!spawnEnabled) {
            return;
        }
        Vector deadList = new Vector();
        for (int i = 0; i < swimmingFish.size(); i++) {
            Fish fish = (Fish) swimmingFish.get(i);
            if (Collision.overlaps(pisuSprite, fish)
                    && (fish.getKind() != 29 || ((Shark) fish).isEnabled())) {
                pisuSprite.playAnimation("eat");
                PetStateManager.getInstance().eat();
                SoundManager.playEffectOnce("pisu" + (new Random().nextInt(3) + 1) + ".mp3");
                // FISH_PRICES is indexed from kind 1, so kind k reads entry k - 1. A kind of 0
                // would index -1 and throw.
                int baseCoins = SettingStore.FISH_PRICES[fish.getKind() - 1];
                caughtCount++;
                // Read before streak++. With the streak at 0, 1, 2 or 3 the multiplier is 1, and
                // the first x2 falls on the fifth fish in a row, when streak is 4.
                int multiplier = comboMultiplier();
                // For example, a price of 10 with priceFishBonus 0.2 gives 10 + round(2.0) = 12,
                // and under a x2 multiplier 24 is reported.
                int value = baseCoins + Math.round(baseCoins * SettingStore.priceFishBonus);
                if (fish.catchable) {
                    fishSlid = true;
                }
                if (multiplier > 1) {
                    // The popup gets the value before multiplying together with the multiplier. At
                    // a multiplier of 1 the popup below gets 0 in that slot.
                    CoinBonusLabel popup = new CoinBonusLabel(resources, value, multiplier, pisuSprite.d_(), pisuSprite.e_());
                    c(popup);
                    popup.start();
                    value *= multiplier;
                }
                if (multiplier == 1) {
                    CoinBonusLabel popup = new CoinBonusLabel(resources, value, 0, pisuSprite.d_(), pisuSprite.e_());
                    c(popup);
                    popup.start();
                }
                streak++;
                if (scoreListener != null) {
                    // Progress is streak / 3, so it reaches 1.0 on the third fish in a row.
                    scoreListener.onStreakProgress(streak / 3.0F);
                    scoreListener.onCoins(value);
                }
                if (fish instanceof Shark) {
                    Shark shark = (Shark) fish;
                    // Sharks are disabled after each bite, and onTouchUp enables them again on the
                    // next flick.
                    shark.biteOff(this, pisuSprite);
                    shark.setEnabled(false);
                    // A shark leaves the swimming list only when getSegmentCount() returns 0.
                    // Otherwise it stays in the list, disabled.
                    if (shark.getSegmentCount() == 0) {
                        destroyFish((Fish) swimmingFish.get(i));
                        deadList.add(fish);
                    }
                } else {
                    destroyFish((Fish) swimmingFish.get(i));
                    deadList.add(fish);
                }
            }
        }
        for (int i = 0; i < deadList.size(); i++) {
            swimmingFish.remove(deadList.get(i));
        }
    }

    /**
     * Reports the waiting count on every call. State goes to 0 only when both lists are empty and
     * the pet is showing a mood animation, so a playing "eat" or "shoes" delays it.
     */
    final void updateFishCount() {
        if (scoreListener != null) {
            scoreListener.onFishCount(waitingFish.size());
        }
        if (waitingFish.size() <= 0 && swimmingFish.size() <= 0
                && (pisuSprite.getCurrentAnimation().compareTo(PetState.HAPPY.stateName) == 0
                || pisuSprite.getCurrentAnimation().compareTo(PetState.NORMAL.stateName) == 0
                || pisuSprite.getCurrentAnimation().compareTo(PetState.SAD.stateName) == 0
                || pisuSprite.getCurrentAnimation().compareTo(PetState.VERY_SAD.stateName) == 0)) {
            state = 0;
        }
    }

    /**
     * For example, streak 0 to 3 gives 1, 4 gives 2 and 6 gives 4.
     */
    final int comboMultiplier() {
        return streak < 3 ? 1 : streak - 2;
    }


    /**
     * Registers three steps, each with its own listener. playNobitaHappy starts at nobita_happy1.
     */
    private void setupNobitaAnimations() {
        character.addAnimationWithDuration("nobita_happy1", "nobita-happy1.png", 0.5F);
        character.addIndexedAnimation("nobita_happy2", "nobita-happy2", ".png", 1, 2, 0.1F, 4);
        character.addAnimationWithDuration("nobita_happy3", "nobita-happy3.png", 0.5F);
        character.setAnimationListener("nobita_happy1", new NobitaHappyHandler(this));
        character.setAnimationListener("nobita_happy2", new NobitaHappyEndHandler(this));
        character.setAnimationListener("nobita_happy3", new NobitaCompleteHandler(this));
    }

    private void setupXukaAnimations() {
        character.addAnimationWithDuration("xuka_happy1", "xuka-happy1.png", 1.0F);
        character.addIndexedAnimation("xuka_happy2", "xuka-happy2", ".png", 1, 2, 0.2F, 5);
        // The third step reuses the first step's image with a 0.03 duration.
        character.addAnimationWithDuration("xuka_happy3", "xuka-happy1.png", 0.03F);
        character.setAnimationListener("xuka_happy1", new XukaHappyHandler(this));
        character.setAnimationListener("xuka_happy2", new XukaHappyEndHandler(this));
        character.setAnimationListener("xuka_happy3", new XukaCompleteHandler(this));
    }

    /** Attaches a hidden, tagged pole sprite and returns it. */
    final org.andengine.c.e.a_2 createPole() {
        org.andengine.c.e.a_2 pole = new org.andengine.c.e.a_2(0.0F, 0.0F,
                resources.getTexturePack("character.xml").b("pole.png"),
                resources.getActivity().g().g());
        pole.d(false);
        pole.g(-180.0F);
        pole.a_(ScreenSettings.scaled(200.0F), ScreenSettings.scaled(300.0F));
        // removePole passes this same number to p(), so the two values must stay equal.
        pole.l(711131541);
        c(pole);
        return pole;
    }

    final void removePole() {
        p(711131541);
    }

    /**
     * isDoraemonFalling and isDoraemonStanding compare against DORAEMON2_FALL and DORAEMON1_STAND,
     * so renaming either one breaks those checks.
     */
    private void setupDoraemonAnimations() {
        character.addIndexedAnimation("DORAEMON1_JUMP", "doraemon1-jump", ".png", 1, 2, 0.4F, -1);
        character.addIndexedAnimation("DORAEMON1_TURNING", "doraemon1-turning", ".png", 1, 2, 0.25F, -1);
        character.addAnimation("DORAEMON1_REVERSE1", "doraemon1-reverse1.png");
        character.addAnimation("DORAEMON1_REVERSE2", "doraemon1-reverse2.png");
        character.addAnimation("DORAEMON1_STAND", "doraemon1-stand.png");
        character.addAnimation("DORAEMON2_GLIDE_RIGHT", "doraemon2-glide-right.png");
        character.addAnimation("DORAEMON2_GLIDE_LEFT", "doraemon2-glide-left.png");
        character.addAnimation("DORAEMON2_REVERSE", "doraemon2-reverse.png");
        character.addAnimation("DORAEMON2_HAPPY", "doraemon2-happy.png");
        character.addAnimation("DORAEMON2_HORRIBLE", "doraemon2-horrible.png");
        character.addAnimation("DORAEMON2_FALL", "doraemon2-fall.png");
        character.addAnimation("DORAEMON2_JUMP", "doraemon2-jump.png");
    }

    /**
     * Picks one of five routines, each with a 20% chance. Every builder is called while the
     * ad(...) arguments are evaluated, so each one reads character's d_() and e_() at this moment,
     * not when its own step begins.
     */
    private void playRandomDoraemon() {
        float roll = new Random().nextFloat();
        org.andengine.c.a.ad act;
        // The routines are: jump, slide with return, splash; a wide splash alone; a wide glide
        // then splash; jump, slide, turn, splash; and the second jump, narrow glide, return and
        // land.
        if (roll > 0.8F) {
            act = new org.andengine.c.a.ad(buildDoraemonJump(), buildDoraemonSlide(true), buildSplashAction(false));
        } else if (roll > 0.6F) {
            act = new org.andengine.c.a.ad(buildSplashAction(true));
        } else if (roll > 0.4F) {
            act = new org.andengine.c.a.ad(buildDoraemonGlide(true), buildSplashAction(false));
        } else if (roll > 0.2F) {
            act = new org.andengine.c.a.ad(buildDoraemonJump(), buildDoraemonSlide(false), buildDoraemonTurn(), buildSplashAction(false));
        } else {
            act = new org.andengine.c.a.ad(buildDoraemon2Jump(), buildDoraemonGlide(false), buildDoraemon2Return(), buildDoraemon2Land());
        }
        act.a(new DoraemonCompleteHandler(this));
        act.a(true);
        character.a(act);
    }

    private org.andengine.c.a.ad buildDoraemonJump() {
        org.andengine.c.a.n doraemon1JumpAction = new org.andengine.c.a.n(0.5F,
                character.d_(), character.d_() + ScreenSettings.scaled(-85.0F),
                character.e_(), character.e_(), ScreenSettings.scaled(80.0F));
        doraemon1JumpAction.a(new Doraemon1JumpHandler(this));
        return new org.andengine.c.a.ad(doraemon1JumpAction,
                new org.andengine.c.a.p(0.2F, ScreenSettings.scaled(-10.0F),
                        ScreenSettings.scaled(0.0F)));
    }

    private org.andengine.c.a.ad buildDoraemonTurn() {

        float offsetY = ScreenSettings.scaled(-20.0F);
        // fixBottom is e_() plus half of w(), read now and passed to the reverse handler with the
        // y offset.
        float fixBottom = character.e_() + character.w() / 2.0F;
        org.andengine.c.a.z doraemon1TurningAction = new org.andengine.c.a.z(0.6F, 75.0F);
        doraemon1TurningAction.a(new Doraemon1ReverseHandler(this, fixBottom, offsetY));
        org.andengine.c.a.c doraemon1ReverseAction = new org.andengine.c.a.c(0.3F, new Doraemon1ReverseEndHandler(this));
        org.andengine.c.a.z doraemon1TurningAction2 = new org.andengine.c.a.z(0.4F, 90.0F);
        doraemon1TurningAction2.a(new NoOpHandler(this));
        org.andengine.c.a.t doraemon1MoveActionGroup = new org.andengine.c.a.t(doraemon1TurningAction2,
                new org.andengine.c.a.p(0.4F, ScreenSettings.scaled(95.0F), ScreenSettings.scaled(0.0F)));
        return new org.andengine.c.a.ad(doraemon1TurningAction, doraemon1ReverseAction, doraemon1MoveActionGroup);
    }

    private org.andengine.c.a.n buildDoraemon2Jump() {
        // fixBottom here is e_() plus scaled(35), the same base the glide, return and land
        // builders use.
        float fixBottom = character.e_() + ScreenSettings.scaled(35.0F);
        org.andengine.c.a.n doraemon2JumpAction = new org.andengine.c.a.n(0.5F,
                character.d_(), character.d_() + ScreenSettings.scaled(50.0F),
                character.e_(), character.e_(), ScreenSettings.scaled(80.0F));
        doraemon2JumpAction.a(new Doraemon2JumpHandler(this, fixBottom));
        return doraemon2JumpAction;
    }

    private org.andengine.c.a.ad buildDoraemon2Return() {
        float targetY = character.e_() + ScreenSettings.scaled(35.0F);
        // The same formula as in buildDoraemon2Land, so every handler in the second routine gets
        // the same targetY and offset.
        float offset = ScreenSettings.scaled(-15.0F) + ScreenSettings.scaled(30.0F);
        org.andengine.c.a.c doraemon2JumpAction = new org.andengine.c.a.c(0.4F);
        doraemon2JumpAction.a(new Doraemon2GlideRightHandler(this, targetY, offset));
        org.andengine.c.a.z doraemon2ReturnAction3 = new org.andengine.c.a.z(0.8F, 150.0F);
        doraemon2ReturnAction3.a(new Doraemon2GlideLeftHandler(this, targetY, offset));
        org.andengine.c.a.t doraemon2MoveActionGroup3 = new org.andengine.c.a.t(doraemon2ReturnAction3,
                new org.andengine.c.a.p(0.8F, ScreenSettings.scaled(50.0F), ScreenSettings.scaled(0.0F)));
        org.andengine.c.a.z doraemon2ReturnAction2 = new org.andengine.c.a.z(0.45F, 60.0F);
        doraemon2ReturnAction2.a(new Doraemon2GlideRightAltHandler(this, targetY, offset));
        org.andengine.c.a.t doraemon2MoveActionGroup2 = new org.andengine.c.a.t(doraemon2ReturnAction2,
                new org.andengine.c.a.p(0.45F, ScreenSettings.scaled(5.0F), ScreenSettings.scaled(0.0F)));
        org.andengine.c.a.z doraemon2ReturnAction1 = new org.andengine.c.a.z(0.3F, 30.0F);
        doraemon2ReturnAction1.a(new Doraemon2ReverseHandler(this, targetY, offset));
        return new org.andengine.c.a.ad(doraemon2JumpAction, doraemon2MoveActionGroup3,
                doraemon2MoveActionGroup2, doraemon2ReturnAction1);
    }

    private org.andengine.c.a.c buildDoraemon2Land() {
        float targetY = character.e_() + ScreenSettings.scaled(35.0F);
        float offset = ScreenSettings.scaled(-15.0F) + ScreenSettings.scaled(30.0F);
        return new org.andengine.c.a.c(0.5F, new Doraemon2LandHandler(this, targetY, offset));
    }

    private void playNobitaHappy() {
        character.playAnimation("nobita_happy1");
    }

    private void playXukaHappy() {
        character.playAnimation("xuka_happy1");
    }

    /**
     * Hands the event straight to the scene.
     */
    final void completeLevel() {
        gameScene.onRoomEvent();
    }

    /**
     * Zeroing both counters turns both tutorials back on, because reset enables each one while its
     * count is below 2.
     */
    public static void resetTutorialCounters(Activity activity) {
        SettingStore.setPrefInt(activity, "show-tutor-slide-fish-count", 0);
        SettingStore.setPrefInt(activity, "show-tutor-slide-shoe-count", 0);
    }

    // ---------------------------------------------------------------------------
    // Numeric helpers.
    // ---------------------------------------------------------------------------
    float[] convertOutline(float[] arr, float offset) {
        float[] out = new float[arr.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = arr[i] + offset;
        }
        return out;
    }

    /** Harmonic number 1 + 1/2 + ... + 1/n, added to the homing speed. */
    private float harmonicNumber(int n) {
        // n of 0 or less skips the loop and returns 0. For example, n = 3 gives 1 + 0.5 + 0.333 =
        // 1.833.
        float sum = 0.0F;
        for (int i = 1; i <= n; ++i) {
            sum += 1.0F / i;
        }
        return sum;
    }

    /**
     * Builds three steps of scaled(-150), scaled(400) and scaled(-470), plus a fourth of
     * scaled(200) when withReturn is set, and one handler covers the whole composite.
     */
    private org.andengine.c.a.ad buildDoraemonSlide(boolean withReturn) {
        org.andengine.c.a.p slideLeft = new org.andengine.c.a.p(0.7F, ScreenSettings.scaled(-150.0F),
                ScreenSettings.scaled(0.0F));
        org.andengine.c.a.p slideRight = new org.andengine.c.a.p(1.4F, ScreenSettings.scaled(400.0F),
                ScreenSettings.scaled(0.0F));
        org.andengine.c.a.p slideBack = new org.andengine.c.a.p(1.8F, ScreenSettings.scaled(-470.0F),
                ScreenSettings.scaled(0.0F));
        org.andengine.c.a.ad composite;
        if (withReturn) {
            org.andengine.c.a.p slideHome = new org.andengine.c.a.p(0.7F, ScreenSettings.scaled(200.0F),
                    ScreenSettings.scaled(0.0F));
            composite = new org.andengine.c.a.ad(slideLeft, slideRight, slideBack, slideHome);
        } else {
            composite = new org.andengine.c.a.ad(slideLeft, slideRight, slideBack);
        }
        composite.a(new DoraemonSlideHandler(this));
        return composite;
    }

    /**
     * A touch that already holds a fish is skipped, so a move event cannot grab a second fish.
     * Otherwise a square of ±touchRadius around the touch, converted to meters after subtracting
     * bottomMargin, is queried for a dynamic fixture.
     */
    private void onTouchDown(org.andengine.input.a.a_2 pEvent) {
        PositionedItem held = (PositionedItem) touchBodies.get(pEvent.d());
        if (held == null) {
            float touchRadius = ScreenSettings.scaled(0.3F);
            float x = pEvent.b() / ScreenSettings.pixelsPerMeter;
            float y = (pEvent.c() - bottomMargin) / ScreenSettings.pixelsPerMeter;
            touchedFixture = null;
            physicsWorld.QueryAABB(this, x - touchRadius, y - touchRadius, x + touchRadius, y + touchRadius);
            if (touchedFixture != null && touchedFixture.getBody().getUserData() != null) {
                Fish touchedFish = (Fish) touchedFixture.getBody().getUserData();
                // && binds tighter than ||: in state 2 any fish may be grabbed, and in state 5
                // only slidingFish.
                if (state == 2 || state == 5 && touchedFish == slidingFish) {
                    // The stored point uses the same bottomMargin shift that onTouchUp applies, so
                    // the drag vector is measured in one frame.
                    PositionedItem item = new PositionedItem(this, new Vector2(pEvent.b(), pEvent.c() - bottomMargin), touchedFish);
                    touchBodies.put(pEvent.d(), item);
                    SoundManager.playEffectOnce("FishTappingNew.wav");
                    touchedFish.wobble();
                }
            }
        }
    }

    private org.andengine.c.a.c buildSplashAction(boolean wide) {
        float offsetY = ScreenSettings.scaled(0.0F);
        float y = character.e_() + character.w() / 2.0F;
        // The wide splash passes scaled(-58) and the narrow one scaled(-20).
        float x = wide ? ScreenSettings.scaled(-58.0F) : ScreenSettings.scaled(-20.0F);
        return new org.andengine.c.a.c(0.5F, new SplashLandCallback(this, x, y, offsetY));
    }

    /**
     * Turns the drag from grab point to release point into an impulse that replaces the fish's
     * velocity. In state 5, flicking the hinted fish moves play to state 2 and removes the hint.
     */
    private void onTouchUp(org.andengine.input.a.a_2 touchEvent) {
        PositionedItem posItem = (PositionedItem) touchBodies.get(touchEvent.d());
        if (posItem != null) {
            Fish touchedFish = posItem.fish;
            Vector2 drag = new Vector2(touchEvent.b(), touchEvent.c() - bottomMargin);
            drag.sub(posItem.position);
            // The drag vector is clamped to maxFlickLength and then scaled so that a full-length drag
            // becomes an impulse of flickImpulse.
            if (drag.len2() > ScreenSettings.maxFlickLength * ScreenSettings.maxFlickLength) {
                drag.nor();
                drag.mul(ScreenSettings.maxFlickLength);
            }
            // For example, with maxFlickLength 200 and flickImpulse 10, a 300 px drag is cut to
            // 200 and scaled by 0.05 to an impulse of 10, and a 100 px drag gives 5.
            drag.mul(ScreenSettings.flickImpulse / ScreenSettings.maxFlickLength);
            touchedFish.a(new AcceptAllUpdateHandlerMatcher(this));
            if (state == 2 || state == 5) {
                // Velocity is zeroed first so the impulse alone decides the new motion.
                touchedFish.getBody().setLinearVelocity(0.0F, 0.0F);
                if (!touchedFish.isTurning()) {
                    touchedFish.getBody().applyLinearImpulse(drag, touchedFish.getBody().getWorldCenter());
                } else {
                    touchedFish.getBody().applyLinearImpulse(drag, touchedFish.getBody().getWorldCenter());
                }
            }
            if (state == 5 && touchedFish == slidingFish) {
                state = 2;
                clearSlideHint();
            }
            // The entry is dropped whether or not an impulse was applied.
            touchBodies.remove(Integer.valueOf(touchEvent.d()));
            if (touchedFish.getKind() == 29) {
                ((Shark) touchedFish).setEnabled(true);
            }
        }
    }

    /**
     * Marks the fish catchable, counts the hint in preferences (after two, reset stops the
     * tutorial), and adds an arrow and a touch icon whose repeating actions show the slide. A shoe
     * is aimed at the far side: right-half shoes toward scaled(10), others toward designWidth -
     * scaled(10), both at designHeight. A fish is aimed at the pet.
     */
    void showSlideHint(Fish fish) {
        slidingFish = fish;
        fish.catchable = true;
        int count;
        if (fish.getKind() == 30) {
            count = SettingStore.getPrefInt(gameScene.getActivity(), "show-tutor-slide-shoe-count");
            SettingStore.setPrefInt(gameScene.getActivity(), "show-tutor-slide-shoe-count", count + 1);
        } else {
            count = SettingStore.getPrefInt(gameScene.getActivity(), "show-tutor-slide-fish-count");
            SettingStore.setPrefInt(gameScene.getActivity(), "show-tutor-slide-fish-count", count + 1);
        }
        org.andengine.d.b.a.a.a.a.j commonPack = resources.getTexturePack("gamescene-common.xml");
        aimArrow = new AnimatedSprite(commonPack, "arrow.png");
        c(aimArrow);
        float diffX;
        float diffY;
        if (fish.getKind() == 30) {
            if (fish.d_() > ScreenSettings.designWidth / 2.0F) {
                diffX = ScreenSettings.scaled(10.0F) - fish.d_();
                diffY = ScreenSettings.designHeight - fish.e_();
            } else {
                diffX = ScreenSettings.designWidth - ScreenSettings.scaled(10.0F) - fish.d_();
                diffY = ScreenSettings.designHeight - fish.e_();
            }
        } else {
            diffX = pisuSprite.d_() - fish.d_();
            diffY = pisuSprite.e_() - fish.e_();
        }

        // arrowLength is the gap to the target, and dirX, dirY is its unit direction.
        float arrowLength = (float) Math.sqrt(diffX * diffX + diffY * diffY);
        float dirX = diffX / arrowLength;
        float dirY = diffY / arrowLength;
        // The hint slide is limited to maxFlickLength minus 25 scaled px, so it stops short of the
        // target.
        float clampedLen = Math.min(arrowLength, ScreenSettings.maxFlickLength) -
                ScreenSettings.scaled(25.0F);
        aimTouch = new AnimatedSprite(commonPack, "touch-1.png");
        aimTouch.h(0.35833332F, 0.40151516F);
        c(aimTouch);
        float originalX = fish.d_() - ScreenSettings.scaled(8.0F);
        float originalY = fish.e_() - ScreenSettings.scaled(-3.0F);
        aimTouch.a_(originalX, originalY);
        // The arrow is offset from the fish by half of its t() along the direction.
        aimArrow.a_(fish.d_() + aimArrow.t() * dirX / 2.0F, fish.e_() + aimArrow.t() * dirY / 2.0F);
        // atan2 is converted to degrees. For example, a gap of (100, 100) gives 45.
        aimArrow.g((float) Math.atan2(diffY, diffX) * 180.0F / (float) Math.PI);
        aimArrow.e(0.0F, aimArrow.w() / 2.0F);
        org.andengine.c.a.o arrowRepeater = new org.andengine.c.a.o(new org.andengine.c.a.ad(
                new org.andengine.c.a.ac(2.0F, 0.4F, 1.0F),
                new org.andengine.c.a.ac(0.1F, 1.0F, 0.4F)));
        org.andengine.c.a.o hintRepeater = new org.andengine.c.a.o(new org.andengine.c.a.ad(
                new org.andengine.c.a.p(2.0F, dirX * clampedLen, dirY * clampedLen),
                new org.andengine.c.a.q(0.1F, aimTouch.d_(), originalX, aimTouch.e_(), originalY)));
        aimArrow.a(arrowRepeater);
        aimTouch.a(hintRepeater);
    }

    /**
     * Destroys the body before am() on the sprite. The fish's body must not be used after this,
     * and every caller also drops the fish from its list.
     */
    private void destroyFish(Fish fish) {
        physicsWorld.destroyBody(fish.getBody());
        fish.am();
    }

    /**
     * Three steps: out by scaled(350) plus v(), back by scaled(-800) minus 2 * v(), then a return
     * of scaled(560) over 0.2 when wide, or scaled(200) over 0.3 otherwise.
     */
    private org.andengine.c.a.ad buildDoraemonGlide(boolean wide) {

        float centerY = character.e_() + ScreenSettings.scaled(35.0F);
        float offsetY = ScreenSettings.scaled(-15.0F);
        org.andengine.c.a.p doraemon2JumpMoveAction = new org.andengine.c.a.p(0.8F,
                ScreenSettings.scaled(350.0F) + character.v(), ScreenSettings.scaled(0.0F));
        doraemon2JumpMoveAction.a(new GlideOutHandler(this, centerY, offsetY));
        org.andengine.c.a.p doraemon2GlideAction = new org.andengine.c.a.p(1.6F,
                ScreenSettings.scaled(-800.0F) - 2.0F * character.v(), ScreenSettings.scaled(0.0F));
        doraemon2GlideAction.a(new Doraemon2GlideLeftHandler(this, centerY, offsetY));
        float duration;
        float returnDistance;
        if (wide) {
            returnDistance = ScreenSettings.scaled(560.0F);
            duration = 0.2F;
        } else {
            returnDistance = ScreenSettings.scaled(200.0F);
            duration = 0.3F;
        }
        org.andengine.c.a.p doraemon2DownAction = new org.andengine.c.a.p(duration, returnDistance, ScreenSettings.scaled(0.0F));
        doraemon2DownAction.a(new GlideEndHandler(this, centerY, offsetY));
        return new org.andengine.c.a.ad(doraemon2JumpMoveAction, doraemon2GlideAction, doraemon2DownAction);
    }

    /**
     * Skipped in state 8. Moves the pet and its coat together; pisuFoot is not moved.
     */
    final void updatePisu(float deltaTime) {
        if (state != 8) {
            float wanderGap;
            pisuSprite.a_(pisuSprite.d_() + moveSpeed * deltaTime * direction, pisuSprite.e_());
            pisuCoat.a_(pisuCoat.d_() + moveSpeed * deltaTime * direction, pisuCoat.e_());
            turnElapsed += deltaTime;
            // An automatic turn flips direction and draws the next delay from [2, 4). For example,
            // nextFloat 0.25 gives (1.25) * 2 = 2.5.
            if (turnElapsed > turnDelay) {
                direction = -direction;
                wanderGap = new Random().nextFloat();
                turnDelay = (wanderGap + 1.0F) * 2.0F;
                turnElapsed = 0.0F;
            }
            // Crossing a bound snaps both sprites to it, points direction back inward and restarts
            // the turn timer with a fresh delay.
            if (pisuSprite.d_() < minX || pisuSprite.d_() > maxX) {
                wanderGap = new Random().nextFloat();
                turnDelay = (wanderGap + 1.0F) * 2.0F;
                turnElapsed = 0.0F;
                if (pisuSprite.d_() < minX) {
                    pisuSprite.a_(minX, pisuSprite.e_());
                    pisuCoat.a_(minX, pisuCoat.e_());
                    direction = 1;
                } else {
                    pisuSprite.a_(maxX, pisuSprite.e_());
                    pisuCoat.a_(maxX, pisuCoat.e_());
                    direction = -1;
                }
            }
            pisuBody.setProgress(getPisuProgress());
        }
    }

    /**
     * Calls hideSleep first, so at most one sleep sprite exists.
     */
    final void showSleep() {
        hideSleep();
        sleepSprite = new AnimatedSprite(
                resources.getTexturePack("character.xml"), "zzz.png");
        sleepSprite.e(sleepSprite.t(), sleepSprite.u());
        sleepSprite.c_(0.5F);
        org.andengine.c.a.ad moveAction = new org.andengine.c.a.ad(
                new org.andengine.c.a.c(0.2F),
                new org.andengine.c.a.o(
                        new org.andengine.c.a.ad(
                                new org.andengine.c.a.ab(
                                        2.0F, 0.5F, 1.0F,
                                        sleepSprite.t(), sleepSprite.u()),
                                new org.andengine.c.a.ab(
                                        2.0F, 1.0F, 0.5F,
                                        sleepSprite.t(), sleepSprite.u()))));
        sleepSprite.a_(ScreenSettings.scaleVector(285.0F, 0.0F).x, ScreenSettings.scaleVector(0.0F, 470.0F).y);
        c(sleepSprite);
        sleepSprite.a(moveAction);
        sleepSprite.d(true);
    }

    /**
     * Safe to call repeatedly; the field is nulled after am().
     */
    final void hideSleep() {
        if (sleepSprite != null) {
            sleepSprite.am();
            sleepSprite = null;
        }
    }


    AnimatedSprite sleepSprite = null;

    public Body createBody(BodyDef bodyDef) {
        return physicsWorld.createBody(bodyDef);
    }


    /**
     * Both callbacks of OnFinishListener put the pet back on its current mood animation.
     */
    @Override
    public void onDone() {
        pisuSprite.playAnimation(PetStateManager.getInstance().getState().stateName);
    }

    /**
     * State 9 also calls d(false) on waterOverlay, the same call loadCharacterState and reset make
     * after placing it.
     */
    public void setState(int newState) {
        state = newState;
        if (newState == 9) {
            waterOverlay.d(false);
        }
    }

    /**
     * Builds a temporary sprite with the outgoing character's art at the old start position, then
     * loads the new character and gives the two sprites opposite offsets of slideDistance. With
     * moveLeft, the old one's target is d_() - slideDistance and the new one starts at d_() +
     * slideDistance, ending at its loaded position; otherwise the signs flip.
     * CharacterSwitchHandler gets the old sprite and the target type.
     */
    public void switchCharacter(int targetPetType, boolean moveLeft) {
        characterSwapped = true;
        AnimatedSprite oldChar = new AnimatedSprite(resources.getTexturePack("character.xml"));
        switch (SettingStore.currentCharacter) {
            case 0:
                oldChar.addAnimationWithDuration("normal", "doraemon_emotion1.png", 0.01F);
                break;
            case 1:
                oldChar.addIndexedAnimation("normal", "nobita_emotion1-", ".png", 1, 2, 0.4F, 1);
                break;
            case 2:
                oldChar.addAnimationWithDuration("normal", "xuka_emotion1.png", 0.01F);
        }

        oldChar.playAnimation("normal");
        oldChar.a_(startPosition.x, roomSprite.getTop() - startPosition.y);
        c(oldChar);
        // currentCharacter is changed only after the outgoing sprite has been built with the old
        // character's art.
        SettingStore.currentCharacter = targetPetType;
        // Sets the new startPosition and animations before the slide values are read from
        // character below.
        loadCharacterState();
        float slideDistance = ScreenSettings.scaled(800.0F);
        org.andengine.c.a.q exitAction;
        org.andengine.c.a.q enterAction;
        if (moveLeft) {
            exitAction =
                    new org.andengine.c.a.q(1.5F, oldChar.d_(),
                            oldChar.d_() - slideDistance, oldChar.e_(),
                            oldChar.e_());
            enterAction =
                    new org.andengine.c.a.q(1.5F, character.d_() + slideDistance,
                            character.d_(), character.e_(), character.e_());
            character.a_(slideDistance + character.d_(), character.e_());
        } else {
            exitAction =
                    new org.andengine.c.a.q(1.5F, oldChar.d_(),
                            oldChar.d_() + slideDistance, oldChar.e_(),
                            oldChar.e_());
            enterAction =
                    new org.andengine.c.a.q(1.5F, character.d_() - slideDistance,
                            character.d_(), character.e_(), character.e_());
            character.a_(character.d_() - slideDistance, character.e_());
        }

        enterAction.a(new CharacterSwitchHandler(this, oldChar, targetPetType));
        exitAction.a(true);
        enterAction.a(true);
        character.a(enterAction);
        oldChar.a(exitAction);
        hideSleep();
    }

    public void setScoreListener(CounterListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    /**
     * Adds without touching waitingFish; callers that move a fish out of the queue also call
     * removeWaitingFish.
     */
    public void addSwimmingFish(Fish fish) {
        swimmingFish.add(fish);
    }

    /**
     * Consumes the caller's vector: each fish is placed at designHeight * 1.5, queued, set to
     * state 4 and checked against newFishData, and then the source is cleared. The shuffle at the
     * end makes generateFishBatch's take-from-front choice random.
     */
    public void addWaitingFish(Vector fishes) {
        for (int i = 0; i < fishes.size(); i++) {
            Fish fish = (Fish) fishes.get(i);

            fish.a_(0.0F, ScreenSettings.designHeight * 1.5F);

            waitingFish.add(fish);

            fish.a(new AcceptAllEntityMatcher(this));

            fish.setState(4);

            // '0' marks a kind not seen yet; it becomes '1' and is reported as new
            if (SettingStore.newFishData[fish.getKind() - 1] == 48) {
                // newFishData is indexed from kind 1, like FISH_PRICES.
                SettingStore.newFishData[fish.getKind() - 1] = 49;
                newFishKinds.add(Integer.valueOf(fish.getKind()));
            }
        }
        fishes.clear();
        Collections.shuffle(waitingFish);
    }

    /**
     * Touches are ignored outside states 2 and 5. A cancel drops the held entry with no impulse.
     */
    public void onTouch(org.andengine.input.a.a_2 touchEvent) {
        if (state == 2 || state == 5) {
            // actions: 0 down, 1 up, 2 move, 3 cancel
            if (touchEvent.e() == 0 || touchEvent.e() == 2) {
                onTouchDown(touchEvent);
            }
            if (touchEvent.e() == 1) {
                onTouchUp(touchEvent);
            }
            if (touchEvent.e() == 3) {
                touchBodies.remove(Integer.valueOf(touchEvent.d()));
            }
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public float getBottom() {
        // getTop minus roomSprite.u(), so the two always differ by the room sprite's u().
        return e_() - groundOffset;
    }

    /**
     * deltaTime is used as a distance subtracted from e_(). Each scrolling state moves until a
     * limit, snaps to an exact position and switches state.
     */
    public void scroll(float deltaTime) {

        switch (state) {

            case 3:
                if (getTop() - deltaTime <= 0) {
                    // This position makes getTop() exactly 0: (-u + g) + u - g.
                    a_(d_(), -roomSprite.u() + groundOffset);
                    state = 0;
                }
                else {
                    a_(d_(), e_() - deltaTime);
                }

                break;

            case 5:
                // On arrival it snaps to (0, bottomMargin), enables eating, clears any pending
                // batch request and moves to state 2, then schedules SharkSoundHandler after 1.0.
                if (e_() - deltaTime >= bottomMargin) {
                    state = 2;
                    spawnEnabled = true;
                    spawnPending = false;
                    a_(0.0F, bottomMargin);

                    org.andengine.c.a.c delayAction = new org.andengine.c.a.c(1.0F, new SharkSoundHandler(this));
                    delayAction.a(true);
                    a(delayAction);
                } else {
                    a_(d_(), e_() - deltaTime);
                }


                break;

            case 7:
                if (getTop() - deltaTime <= 0) {
                    a_(d_(), -roomSprite.u() + groundOffset);
                    state = 0;
                } else {
                    // Once the top passes designHeight, play begins in state 5 without moving
                    // further this frame.
                    if (getTop() > ScreenSettings.designHeight) {
                        state = 5;
                    } else {
                        a_(d_(), e_() - deltaTime);
                    }
                }

                break;

            case 9:
                if (getTop() - deltaTime > ScreenSettings.designHeight) {
                    state = 1;
                    // This position makes getTop() exactly designHeight: -(u - H - g) + u - g = H.
                    a_(d_(), -(roomSprite.u() - ScreenSettings.designHeight - groundOffset));
                }
                else {
                    a_(d_(), e_() - deltaTime);
                }

                break;
        }
    }

    public void removeWaitingFish(Fish fish) {
        waitingFish.remove(fish);
    }

    @Override
    public float getTop() {
        return e_() + roomSprite.u() - groundOffset;
    }

    /**
     * d(true) in states 3 and 7 and d(false) otherwise. amount replaces only the third value
     * passed to b(), while the others are read back from the overlay.
     */
    public void updateOverlay(float amount) {

        if (state == 3 || state == 7) {
            waterOverlay.d(true);
        } else {
            waterOverlay.d(false);
        }

        waterOverlay.b(waterOverlay.d(), waterOverlay.i(), amount, waterOverlay.k());
    }

    /**
     * Unlike destroyFish, this leaves the sprite and every list untouched.
     */
    public void destroyFishBody(Fish fish) {
        physicsWorld.destroyBody(fish.getBody());
    }

    public void restoreAnimationLater() {
        // The current animation name is captured now, so CharacterListener gets the name playing
        // at this call.
        org.andengine.c.a.c delayAction = new org.andengine.c.a.c(1.4F, new CharacterListener(this, character.getCurrentAnimation()));

        delayAction.a(true);
        a(delayAction);
    }

    /**
     * When a strip's d_() reaches 1.12 * designWidth it is moved to the other strip's getLeft()
     * minus half its own t(). Both move at one speed, so their spacing stays fixed.
     */
    public void scrollWater(float deltaTime) {
        waterScrollA.a_(waterScrollA.d_() + FishRoom.waterScrollSpeed * deltaTime, waterScrollA.e_());
        waterScrollB.a_(waterScrollB.d_() + FishRoom.waterScrollSpeed * deltaTime, waterScrollB.e_());
        if (waterScrollA.d_() >= ScreenSettings.designWidth * 1.12F) {
            waterScrollA.a_(waterScrollB.getLeft() - waterScrollA.t() / 2.0F, waterScrollA.e_());
        }

        if (waterScrollB.d_() >= ScreenSettings.designWidth * 1.12F) {
            waterScrollB.a_(waterScrollA.getLeft() - waterScrollB.t() / 2.0F, waterScrollB.e_());
        }
    }

    public void addFlyingFish(Fish fish) {
        flyingFish.add(fish);
    }

    public void startHoming(final Fish fish) {
        // For example, depthLevel 7 with multiplier 2 gives 5 + 5 + 1.5 = 11.5.
        float speed = 5.0F + SettingStore.depthLevel / 7.0F * 5.0F + harmonicNumber(comboMultiplier());
        fish.a(new HomingVelocityUpdater(this, fish, speed));
    }

    public boolean isCharacterSwapped() {
        return characterSwapped;
    }

    public Vector22 directionToPisu(Fish fish) {
        return new Vector22(pisuSprite.d_() - fish.d_(), pisuSprite.e_() - fish.e_());
    }

    /**
     * Uses currentCharacter as a row in both position tables; the switch adds animations only for
     * 0, 1 and 2. The overlay is placed with a per-character y of 500, 517 or 475, and a new lock
     * sprite replaces the old one while the character is locked.
     */
    public void loadCharacterState() {
        startPosition = ScreenSettings.scaleVector(ScreenSettings.characterStartPositions[SettingStore.currentCharacter][0], ScreenSettings.characterStartPositions[SettingStore.currentCharacter][1]);
        endPosition = ScreenSettings.scaleVector(ScreenSettings.characterEndPositions[SettingStore.currentCharacter][0], ScreenSettings.characterEndPositions[SettingStore.currentCharacter][1]);
        switch (SettingStore.currentCharacter) {
            case 0:
                character.addIndexedAnimation("start", "doraemon1-", ".png", 2, 7, 0.1F, 1);
                character.addIndexedAnimation("caught_shark", "doraemon2-", ".png", 1, 2, 0.4F, 1);
                character.addAnimationWithDuration("normal", "doraemon_emotion1.png", 0.01F);
                character.addAnimation("character_sad", "doraemon_emotion4.png");
                setupDoraemonAnimations();
                character.setAnimationListener("start", new DoraemonStartListener(this));
                character.setAnimationListener("normal", new DoraemonNormalListener(this));
                break;
            case 1:
                character.addIndexedAnimation("start", "nobita1-", ".png", 1, 4, 0.1F, 1);
                character.addIndexedAnimation("caught_shark", "nobita2-", ".png", 1, 2, 0.1F, -1);
                character.addIndexedAnimation("normal", "nobita_emotion1-", ".png", 1, 2, 0.4F, 1);
                character.addAnimation("character_sad", "nobita_emotion3.png");
                character.addIndexedAnimation("nobita_state_talk", "nobita_emotion1-", ".png", 1, 2, 0.4F, 1);
                setupNobitaAnimations();
                character.setAnimationListener("nobita_state_talk", new NobitaTalkListener(this));
                character.setAnimationListener("start", new NobitaStartListener(this));
                character.setAnimationListener("normal", new NobitaNormalListener(this));
                break;
            case 2:
                character.addIndexedAnimation("start", "xuka1-", ".png", 1, 5, 0.1F, 1);
                character.addIndexedAnimation("caught_shark", "xuka2-", ".png", 1, 2, 0.4F, 1);
                character.addAnimationWithDuration("normal", "xuka_emotion1.png", 0.01F);
                character.addAnimation("character_sad", "xuka_emotion3.png");
                setupXukaAnimations();
                character.setAnimationListener("normal", new XukaNormalListener(this));
                character.setAnimationListener("start", new XukaStartListener(this));
                break;
        }
        character.playAnimation("normal");
        character.a_(startPosition.x, roomSprite.getTop() - startPosition.y);
        float roomOffsetY = 0.0F;
        if (SettingStore.currentCharacter == 0) {
            roomOffsetY = ScreenSettings.scaleVector(0.0F, 500.0F).y;
        }
        if (SettingStore.currentCharacter == 1) {
            roomOffsetY = ScreenSettings.scaleVector(0.0F, 517.0F).y;
        }
        if (SettingStore.currentCharacter == 2) {
            roomOffsetY = ScreenSettings.scaleVector(0.0F, 475.0F).y;
        }
        waterOverlay.b(ScreenSettings.designWidth / 2.0F, roomOffsetY - groundOffset, ScreenSettings.designWidth / 2.0F, roomSprite.u() - groundOffset);
        waterOverlay.d(false);

        // Character 1 keeps any sleep sprite; every other character removes it.
        if (SettingStore.currentCharacter != 1) {
            hideSleep();
        }
        if (!isCharacterUnlocked()) {
            if (lockSprite != null) {
                lockSprite.am();
            }
            lockSprite = new org.andengine.c.e.a_2(0.0F, 0.0F, gameScene.getResourceManager().getTexturePack("gamescene-common.xml").b("lock.png"), gameScene.getResourceManager().getActivity().g().g());
            lockSprite.m(1);
            lockSprite.a_(character.v() + lockSprite.v() - ScreenSettings.scaled(17.0F), character.w() / 2.0F);
            character.c(lockSprite);
        } else if (lockSprite != null) {
            lockSprite.am();
        }
    }

    public boolean isCharacterUnlocked() {
        // Character 0 is always unlocked; 1 and 2 depend on their flags, and any other value gives
        // false.
        return ((SettingStore.currentCharacter == 0) || (SettingStore.currentCharacter == 1 && SettingStore.characterNobita) || (SettingStore.currentCharacter == 2 && SettingStore.characterXuka));
    }

    /**
     * Sets state 6 and plays "caught_shark". The follow-up handler differs per character, with
     * delays of 1.0, 2.0 and 3.0, and character 2 also gets a fresh pole sprite that replaces any
     * earlier one.
     */
    public void onSharkCaught() {
        state = 6;
        character.playAnimation("caught_shark");
        hideSleep();
        switch (SettingStore.currentCharacter) {
        case 0:
            org.andengine.c.a.c doraemonDelayAction = new org.andengine.c.a.c(1.0F, new SharkSoundHandler(this));
            doraemonDelayAction.a(true);
            a(doraemonDelayAction);
            break;
        case 1:
            org.andengine.c.a.c nobitaDelayAction = new org.andengine.c.a.c(2.0F, new NobitaSharkSoundHandler(this));
            nobitaDelayAction.a(true);
            a(nobitaDelayAction);
            break;
        case 2:
            org.andengine.c.a.t moveMiddleGroup = new org.andengine.c.a.t(new org.andengine.c.a.q(0.8F, ScreenSettings.scaled(450.0F), ScreenSettings.scaled(450.0F), ScreenSettings.scaled(400.0F), ScreenSettings.scaled(900.0F)), new org.andengine.c.a.aa(0.8F, 0.0F, 360.0F));
            moveMiddleGroup.a(true);
            if (poleSprite != null) {
                poleSprite.am();
            }
            poleSprite = new AnimatedSprite(resources.getTexturePack("character.xml"), "pole.png");
            poleSprite.a(moveMiddleGroup);
            c(poleSprite);
            poleSprite.d(true);
            org.andengine.c.a.c xukaDelayAction = new org.andengine.c.a.c(3.0F, new ShizukaSharkSoundHandler(this));
            xukaDelayAction.a(true);
            a(xukaDelayAction);
        }
    }

    @Override
    public void onCancel() {
        pisuSprite.playAnimation(PetStateManager.getInstance().getState().stateName);
    }

    /**
     * Prepares a new round: spawnPending, timer, comboCount, caughtCount and the new-kind list are
     * reset, but streak is not. setCombo therefore gets the multiplier of the streak carried over.
     */
    public void reset() {
        a_(0.0F, 0.0F);
        if (poleSprite != null) {
            poleSprite.d(false);
        }
        waterPhysics.reset();
        gameScene.setCombo(comboMultiplier());
        spawnPending = true;
        timer = 2.0F;
        comboCount = 0;
        caughtCount = 0;
        newFishKinds.removeAllElements();
        if (scoreListener != null) {
            scoreListener.onStreakProgress(0.0F);
        }
        state = 0;
        roomSprite.a_(roomSprite.t() / 2.0F, roomSprite.u() / 2.0F - groundOffset);
        pisuBody.a_(ScreenSettings.scaled(10.0F), ScreenSettings.scaled(575.0F));
        // The pet sits on roomSprite's bottom, lifted by half its u() and lowered by bottomMargin
        // and scaled(10). The coat is placed scaled(50) lower.
        pisuSprite.a_(roomSprite.d_(), roomSprite.getBottom() + groundOffset + pisuSprite.u() / 2.0F - bottomMargin - ScreenSettings.scaled(10.0F));
        pisuCoat.a_(pisuSprite.d_(), pisuSprite.e_() - ScreenSettings.scaled(50.0F));
        Vector22 v1 = ScreenSettings.scaleVector(550.0F, 143.0F);
        pisuFoot.a_(v1.x, roomSprite.getTop() - v1.y);
        character.d(true);
        character.playAnimation("normal");
        character.a_(startPosition.x, roomSprite.getTop() - startPosition.y);
        waterTop.a_(roomSprite.d_(), roomSprite.getTop() - waterScrollA.u() / 2.0F + ScreenSettings.scaled(3.0F));
        waterScrollA.a_(roomSprite.d_(), roomSprite.getTop() - waterScrollA.u() / 2.0F + ScreenSettings.scaled(2.0F));
        // The second water strip starts just left of the first, matching the wrap in scrollWater.
        waterScrollB.a_(waterScrollA.getLeft() - waterScrollB.t() / 2.0F, waterScrollA.e_());
        float roomOffsetY = 0.0F;
        if (SettingStore.currentCharacter == 0) {
            roomOffsetY = ScreenSettings.scaleVector(0.0F, 500.0F).y;
        }
        if (SettingStore.currentCharacter == 1) {
            roomOffsetY = ScreenSettings.scaleVector(0.0F, 517.0F).y;
        }
        if (SettingStore.currentCharacter == 2) {
            roomOffsetY = ScreenSettings.scaleVector(0.0F, 475.0F).y;
        }
        waterOverlay.b(ScreenSettings.designWidth / 2.0F, roomOffsetY - groundOffset, ScreenSettings.designWidth / 2.0F, roomSprite.u() - groundOffset);
        waterOverlay.d(false);
        // This start position gives getTop() the value getStartTop() returns.
        a_(d_(), ScreenSettings.scaled(-280.0F));
        // Each tutorial stays on until showSlideHint has counted two hints of its kind.
        fishTutorial = SettingStore.getPrefInt(gameScene.getActivity(), "show-tutor-slide-fish-count") < 2;
        fishSlid = false;
        shoeTutorial = SettingStore.getPrefInt(gameScene.getActivity(), "show-tutor-slide-shoe-count") < 2;
        shoeSlipped = false;
    }

    /**
     * From state 0 it first snaps so that getTop() is 0, then starts entering in state 7.
     */
    public void enterRoom() {
        if (state == 0) {
            a_(d_(), -roomSprite.u() + groundOffset);
        }
        state = 7;
    }

    public int getState() {
        return state;
    }

    public float getStartTop() {
        return ScreenSettings.scaled(-280.0F) + roomSprite.u() - groundOffset;
    }

    public void resetNobita() {
        if (SettingStore.currentCharacter == 1) {
            character.playAnimation("normal");
        }
    }

    public float getPisuProgress() {
        // For example, with minX 200 and maxX 650, a pet at 425 gives (425 - 200) / 450 = 0.5.
        return (pisuSprite.d_() - minX) / (maxX - minX);
    }

    public void playStart() {
        character.playAnimation("start");
        character.a_(endPosition.x, roomSprite.getTop() - endPosition.y);
    }

    public int[] getNewFishKinds() {
        int[] kinds = new int[newFishKinds.size()];
        for (int i = 0; i < newFishKinds.size(); i++) {
            kinds[i] = (Integer) newFishKinds.get(i);
        }
        return kinds;
    }

    /**
     * Destroys every body in both shoe lists and then empties them. The sprites get no am() here.
     */
    public void clearShoes() {
        for (int i = 0; i < flyingFish.size(); ++i) {
            destroyFish((Fish) flyingFish.get(i));
        }

        for (int i = 0; i < hitShoes.size(); ++i) {
            destroyFish((Fish) hitShoes.get(i));
        }

        flyingFish.removeAllElements();
        hitShoes.removeAllElements();
    }

    /**
     * Logs the finished wave's mode and elapsed time, then asks for the next batch.
     */
    public void endFishWave() {
        Log.w("Room", "--GenFish:" + fishBatch.getMode() + ", timelife=" + fishBatch.getElapsed());
        fishBatch = null;
        spawnPending = true;
    }

    @Override
    public boolean reportFixture(Fixture fixture) {
        boolean found;
        if (fixture.getBody().getType() == BodyType.DynamicBody) {
            touchedFixture = fixture;
            found = true;
        } else {
            found = false;
        }

        return found;
    }

    /**
     * At streak 0 comboMultiplier is 1, so the scene's combo of 1 matches it.
     */
    public void resetStreak() {
        streak = 0;
        gameScene.setCombo(1);
    }

    public void playHappyAnimation() {
        switch (SettingStore.currentCharacter) {
        case 0:
            playRandomDoraemon();
            break;
        case 1:
            playNobitaHappy();
            break;
        case 2:
            playXukaHappy();
        }
    }

    public boolean isDoraemonFalling() {
        return SettingStore.currentCharacter == 0 && character.getCurrentAnimation().compareTo("DORAEMON2_FALL") == 0;
    }

    public boolean isDoraemonStanding() {
        return SettingStore.currentCharacter == 0 && character.getCurrentAnimation().compareTo("DORAEMON1_STAND") == 0;
    }

    public AnimatedSprite getCharacter() {
        return character;
    }

    public void onIdle() {
    }


    /**
     * The constructor sets it to 2, and reset sets it to 2 again.
     */
    float timer;

    /**
     * Set only in onSharkCaught for character 2, and reset calls d(false) on it; it is separate
     * from the tagged sprite of createPole.
     */
    private AnimatedSprite poleSprite;
}
