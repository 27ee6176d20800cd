/*
 * Robolectric tests of the fish room, where caught fish are flicked at Pisu. They cover combo
 * coins, Pisu's reach, homing flight, clip playback, shark bites, the fish-slide hint with thrown
 * shoes, character switching, and Pisu's mood through PetStateManager. Room tests start the game,
 * preset the tutorial counters and catch fish with bringToRoom, then drive touches and the clock
 * with step and play. A wrapping listener records each coin award and streak value before passing
 * it to the game scene. The mood tests write saved state into SettingStore fields and call
 * PetStateManager directly.
 */
package com.jallalix.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jallalix.game.GameDriver;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.fish.CoinBonusLabel;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.FishLabel;
import com.jallalix.game.fish.Shark;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.OnFinishListener;
import com.jallalix.game.gamescene.PetState;
import com.jallalix.game.gamescene.PetStateManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fish room: feeding Pisu, Pisu's mood, switching characters.
 */
@RunWith(RobolectricTestRunner.class)
public class FishRoomTest {
    private GameDriver d;
    private FishRoom room;
    /**
     * Coin amounts the room reports, in order, recorded by the listener set in start.
     */
    private final List<Integer> paid = new ArrayList<Integer>();
    /**
     * Streak progress values the room reports, in order.
     */
    private final List<Float> progress = new ArrayList<Float>();
    /**
     * Texts of coin bonus labels seen after any step. As a set, a label that stays up over several
     * frames counts once.
     */
    private final Set<String> labels = new HashSet<String>();

    @After
    public void tearDown() {
        if (d != null) {
            d.controller.pause().stop().destroy();
        }
    }

    /** Starts the game with the fish-slide hint shown fishHints times already (2 = no more). */
    private void start(int fishHints) {
        d = GameDriver.start();
        SettingStore.setPrefInt(d.activity, "show-tutor-slide-fish-count", fishHints);
        // The shoe hint counter is always 2, so only the fish hint varies between tests.
        SettingStore.setPrefInt(d.activity, "show-tutor-slide-shoe-count", 2);
        room = d.game().getCharacterPanel();
        // Records what the room tells the scene, and passes it on.
        room.setScoreListener(new CounterListener() {
            public void onFishCount(int step) { d.game().onFishCount(step); }
            public void onCoins(int coins) { paid.add(coins); d.game().onCoins(coins); }
            public void onStreakProgress(float p) { progress.add(p); d.game().onStreakProgress(p); }
        });
    }


    /**
     * Builds a fish of the given kind from the fish.xml pack; it is not yet added to any scene.
     */
    private Fish fish(int kind) {
        return new Fish(d.game().getResourceManager().getTexturePack("fish.xml"), kind, false);
    }

    /** A round: a tap sends the hook down, a second one reels in with the catch on the hand. */
    private void bringToRoom(Fish... caught) {
        // The tap starts the round. The down and up pair at the same point is the second tap,
        // which reels in.
        float x = ScreenSettings.designWidth / 2, y = ScreenSettings.designHeight / 2;
        d.tap(x, y);
        d.touch(MotionEvent.ACTION_DOWN, x, y);
        d.touch(MotionEvent.ACTION_UP, x, y);
        HandLayer hand = (HandLayer) d.game().content.o(5);
        for (Fish f : caught) {
            f.setState(2);
            hand.addFish(f);
        }
        // Waits in 0.05 s frames, at most 100 of them (5 s of game time), for the room to reach
        // state 2, and fails if it never does.
        for (int i = 0; i < 100 && room.state != 2; i++) {
            d.advance(0.05);
        }
        assertEquals(2, room.state);
    }

    /** A drag by (dx, dy) from 12 px right of the fish's centre, inside its edges, then release. */
    private void flick(Fish f, float dx, float dy) {
        float x = room.d_() + f.d_() + 12, y = room.e_() + f.e_();
        d.touch(MotionEvent.ACTION_DOWN, x, y);
        d.touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /**
     * Collects the room's fish that have a physics body. Fish without one are left out, so only
     * fish in play are stepped.
     */
    private List<Fish> flying() {
        List<Fish> list = new ArrayList<Fish>();
        for (int i = 0; i < room.al(); i++) {
            if (room.o(i) instanceof Fish && ((Fish) room.o(i)).getBody() != null) {
                list.add((Fish) room.o(i));
            }
        }
        return list;
    }

    /**
     * One move, leaving alone what is over the HUD column: shoes are flicked off, the first fish
     * is flicked at Pisu until `feed` were eaten (then off), the others are held still by a drag
     * of no length.
     */
    private void step(int feed) {
        Fish active = null;
        for (Fish f : flying()) {
            float x = room.d_() + f.d_();
            // Fish left of playfieldLeft are over the HUD column and get no touch in this step.
            if (x < ScreenSettings.playfieldLeft) {
                continue;
            }
            // The first fish that is not a shoe is the only one aimed. Kind 30 is the shoe kind,
            // as the shoe test asserts.
            if (f.getKind() != 30 && active == null) {
                active = f;
            }
            // Shoes, and the aimed fish once caughtCount reaches feed, are dragged toward the
            // screen's horizontal centre and by maxFlickLength in y, which sends them off rather
            // than at Pisu.
            if (f.getKind() == 30 || f == active && room.caughtCount >= feed) {
                flick(f, ScreenSettings.designWidth / 2 - x, ScreenSettings.maxFlickLength);
            } else if (f == active) {
                // The drag follows the offset from the fish to Pisu, both taken in room
                // coordinates.
                flick(f, room.pisuSprite.d_() - f.d_(), room.pisuSprite.e_() - f.e_());
            } else {
                flick(f, 0, 0);
            }
        }
        // One 0.05 s frame runs after all the touches; the bonus labels are collected after it.
        d.advance(0.05);
        for (int c = 0; c < room.al(); c++) {
            if (room.o(c) instanceof CoinBonusLabel) {
                labels.add(((FishLabel) ((CoinBonusLabel) room.o(c)).o(0)).getText().toString());
            }
        }
    }

    /** Plays the room out, until it is back in its idle state. */
    private void play(int feed) {
        // The i == 0 term forces at least one step even if the room reads idle on entry. At most
        // 600 steps of 0.05 s give 30 s of game time.
        for (int i = 0; i < 600 && (i == 0 || room.state != 0); i++) {
            step(feed);
        }
        assertEquals(0, room.state);
    }

    @Test
    public void flickedFishAreEatenForComboCoinsCreditedAtTheEnd() {
        start(2);
        SettingStore.priceFishBonus = 0.25f;
        int coins = SettingStore.totalCoin;
        // Kind 13's entry sits at index 12 of newFishData. It reads '0' before the catch and '1'
        // once the fish reaches the room.
        assertEquals('0', SettingStore.newFishData[12]);
        bringToRoom(fish(13), fish(13), fish(13), fish(13), fish(13), fish(13));
        assertEquals('1', SettingStore.newFishData[12]);

        // With feed 5, the first five fish go to Pisu and the sixth is flicked away.
        play(5);
        // 27 coins + round(27 * 0.25); the fifth fish in a row pays twice; the sixth escapes.
        assertEquals(Arrays.asList(34, 34, 34, 34, 68), paid);
        assertEquals(new HashSet<String>(Arrays.asList("34", "34x2")), labels);
        // Progress rises by a third per fish eaten, passes 1 at the fifth, and drops back to 0
        // when the round ends.
        assertEquals(Arrays.asList(0f, 1 / 3f, 2 / 3f, 1f, 4 / 3f, 5 / 3f, 0f), progress);
        assertEquals(1, room.comboMultiplier());
        // Nothing is credited during the round. The 8 s wait lets the credit land: 4 × 34 + 68 =
        // 204.
        assertEquals(coins, SettingStore.totalCoin);
        d.advance(8);
        assertEquals(coins + 204, SettingStore.totalCoin);

        // The five feedings are counted, and a pause and resume leaves the count at 5.
        d.controller.pause().resume();
        assertEquals(5, SettingStore.pisuEatFishCount);
    }

    @Test
    public void pisuReachesAFishOnlyWithinItsScaledRadius() {
        start(2);
        AnimatedSprite pisu = fish(13);
        Fish near = fish(13);
        Fish far = fish(13);
        float reach = ScreenSettings.scaled(70);
        // With scale below 0.9 the reach is under 63, so even the far point (under 66.2) lies
        // inside a raw radius of 70. The check therefore fails if the radius is not scaled.
        assertTrue(ScreenSettings.scale < 0.9f);
        pisu.a_(300, 200);
        near.a_(300 + reach * 0.95f, 200);
        far.a_(300 + reach * 1.05f, 200);
        assertTrue(com.jallalix.game.common.Collision.overlaps(pisu, near));
        assertFalse(com.jallalix.game.common.Collision.overlaps(pisu, far));
    }

    @Test
    public void aFishLevelWithPisuFliesStraightAtItAtItsSpeed() {
        start(2);
        bringToRoom(fish(13));
        for (int i = 0; i < 100 && flying().isEmpty(); i++) {
            d.advance(0.05);
        }
        Fish f = flying().get(0);
        // Places the fish 50 units right of Pisu at the same height. The body position is read
        // after that, as the base for the move.
        f.a_(room.pisuSprite.d_() + 50, room.pisuSprite.e_());
        float x = f.getBody().getPosition().x, y = f.getBody().getPosition().y;
        // The updater runs once with speed 10. Over one 1/60 s frame the body must move 10/60 ≈
        // 0.167 to the left and stay level.
        new HomingVelocityUpdater(room, f, 10).a_(0);
        d.advance(1 / 60.0);
        assertEquals(-10 / 60f, f.getBody().getPosition().x - x, 0.001f);
        assertEquals(0, f.getBody().getPosition().y - y, 0.01f);
    }

    /** The characters' clips: one chosen by name runs from its first frame once set playing. */
    @Test
    public void aClipChosenByNameRunsFromItsStartAfterAnotherRanOut() {
        start(2);
        AnimatedSprite sprite = new AnimatedSprite(d.game().getResourceManager().getTexturePack("fish.xml"));
        // jump has frames jump1 to jump3 at 0.1 s each and runs out within the 1 s advance. swim
        // has two frames.
        sprite.addIndexedAnimation("jump", "jump", ".png", 1, 3, 0.1f, 1);
        sprite.addIndexedAnimation("swim", "swim", ".png", 1, 2, 0.1f, -1);
        d.game().c(sprite);
        sprite.playAnimation("jump");
        d.advance(1);
        sprite.setAnimation("swim");
        sprite.setPlaying(true);
        // 0.15 s is past swim's first 0.1 s frame, so swim2.png shows only if swim started at its
        // first frame.
        d.advance(0.15);
        assertEquals("swim", sprite.getCurrentAnimation());
        assertEquals("swim2.png", ((org.andengine.d.b.a.a.a.a.i) GameDriver.field(sprite, "currentFrame")).b());
    }

    @Test
    public void aSharkLosesASegmentPerBiteAndLeavesAfterTheThird() {
        start(2);
        Shark shark = new Shark(d.game().getResourceManager().getTexturePack("fish.xml"), false);
        bringToRoom(shark);
        List<Integer> segments = new ArrayList<Integer>();
        // Steps until the shark leaves the room, up to 400 steps, and records its segment count
        // each time it changes.
        for (int i = 0; i < 400 && shark.ag() != null; i++) {
            int left = shark.getSegmentCount();
            if (segments.isEmpty() || segments.get(segments.size() - 1) != left) {
                segments.add(left);
            }
            step(3);
        }
        assertEquals(Arrays.asList(3, 2, 1), segments);
        assertNull(shark.ag());
        // Each of the three bites pays 250 coins.
        assertEquals(Arrays.asList(250, 250, 250), paid);
    }

    @Test
    public void onlyTheHintedFishTakesAFlickAndAThrownShoeStunsPisu() {
        // The fish hint has been shown once, so it shows again this round.
        start(1);
        bringToRoom(fish(1), fish(2));
        // Waits up to 5 s for state 5, the state in which only the hinted fish takes a flick.
        for (int i = 0; i < 100 && room.state != 5; i++) {
            d.advance(0.05);
        }
        assertEquals(5, room.state);
        Fish hinted = flying().get(0);
        room.throwShoe();
        Fish shoe = flying().get(1);
        assertEquals(30, shoe.getKind());

        // The shoe's flick leaves the room in state 5. The hinted fish's flick moves it to state
        // 2, clears the hint flag and raises the stored hint count to 2.
        flick(shoe, 0, ScreenSettings.maxFlickLength);
        assertEquals(5, room.state);
        flick(hinted, 0, ScreenSettings.maxFlickLength);
        assertEquals(2, room.state);
        assertFalse(room.fishHintShown);
        assertEquals(2, SettingStore.getPrefInt(d.activity, "show-tutor-slide-fish-count"));

        // The shoe, never flicked, still flies at Pisu.
        for (int i = 0; i < 60 && !"shoes".equals(room.pisuSprite.getCurrentAnimation()); i++) {
            d.advance(0.05);
        }
        assertEquals("shoes", room.pisuSprite.getCurrentAnimation());
        assertTrue(room.birdSprite.isVisible());
        // While stunned, Pisu keeps the same x position through a full second.
        float x = room.pisuSprite.d_();
        d.advance(1);
        assertEquals(x, room.pisuSprite.d_(), 0);
    }

    private void swipe(float dx) {
        float x = ScreenSettings.designWidth / 2, y = ScreenSettings.designHeight / 2;
        d.touch(MotionEvent.ACTION_DOWN, x, y);
        d.touch(MotionEvent.ACTION_UP, x + dx, y);
    }

    @Test
    public void switchedCharactersSlideInAndOnlyABoughtOneGoesFishing() {
        start(2);
        // Unlocks Xuka for this test only.
        SettingStore.characterXuka = true;
        AnimatedSprite character = room.getCharacter();
        float home = room.startPosition.x;
        int hooks = HookCounter.getInstance().getHooks();

        // A leftward swipe of 150 scaled px selects character 1. The character is placed 800
        // scaled px right of home, from where it slides in.
        swipe(-ScreenSettings.scaled(150));
        assertEquals(1, SettingStore.currentCharacter);
        assertTrue(room.isCharacterSwapped());
        assertEquals(1, character.al());
        assertEquals(home + ScreenSettings.scaled(800), character.d_(), 0.01f);
        // After 0.75 s the character is between home and its start point. After a further 0.8 s
        // the swap is over.
        d.advance(0.75);
        assertTrue(character.d_() > home && character.d_() < home + ScreenSettings.scaled(800));
        d.advance(0.8);
        assertFalse(room.isCharacterSwapped());
        assertEquals("start", character.getCurrentAnimation());
        // Nobita is not bought: a tap opens the shop instead of a round; back closes it.
        d.tap(ScreenSettings.designWidth / 2, ScreenSettings.designHeight / 2);
        // The hook count is unchanged, so the tap started no round.
        assertEquals(hooks, HookCounter.getInstance().getHooks());
        assertTrue(UpgradeShopPanel.class.isInstance(last(d.game())));
        d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.advance(1);

        // A second swipe moves on to character 2. After 1.6 s the swap is over and a tap starts a
        // round that costs one hook.
        swipe(-ScreenSettings.scaled(150));
        assertEquals(2, SettingStore.currentCharacter);
        assertEquals(0, character.al());
        d.advance(1.6);
        assertFalse(room.isCharacterSwapped());
        assertEquals("normal", character.getCurrentAnimation());
        d.tap(ScreenSettings.designWidth / 2, ScreenSettings.designHeight / 2);
        assertEquals(hooks - 1, HookCounter.getInstance().getHooks());
    }

    private static Object last(org.andengine.c.a_2 parent) {
        return parent.o(parent.al() - 1);
    }

    /** Pisu's mood as saved: a state, seconds waited in it, feedings, saved awaySeconds ago. */
    private static void store(PetState state, long wait, int eaten, long awaySeconds) {
        // Writes straight into the static SettingStore fields. pisuLastCheckTime is set
        // awaySeconds before now, so that much time away is replayed on resume.
        SettingStore.pisuState = state.stateName;
        SettingStore.pisuWaitSecs = wait;
        SettingStore.pisuEatFishCount = eaten;
        SettingStore.pisuLastCheckTime = System.currentTimeMillis() - awaySeconds * 1000L;
    }

    private static void feed(PetStateManager pet, int times) {
        for (int i = 0; i < times; i++) {
            pet.eat();
        }
    }

    private static void tick(PetStateManager pet, int frames, float seconds) {
        for (int i = 0; i < frames; i++) {
            pet.update(seconds);
        }
    }

    @Test
    public void moodReplaysTimeAwayIsSavedOnPauseAndRestoredOnTheNextStart() {
        Context app = RuntimeEnvironment.getApplication();
        SettingStore.load(app);
        store(PetState.HAPPY, 0, 3, 20000);
        SettingStore.save(app);
        start(2);
        PetStateManager pet = PetStateManager.getInstance();
        // HAPPY's 14400 s are used up, the rest is spent in NORMAL; its feedings are dropped.
        assertEquals(PetState.NORMAL, pet.getState());
        assertEquals(PetState.NORMAL.stateName, room.pisuSprite.getCurrentAnimation());

        d.controller.pause();
        assertEquals(PetState.NORMAL.stateName, SettingStore.pisuState);
        // Away for NORMAL's 28800 s before coming back.
        SettingStore.pisuLastCheckTime -= 28800 * 1000L;
        SettingStore.save(d.activity);
        d.controller.resume();
        assertEquals(PetState.SAD, pet.getState());
        assertEquals(PetState.SAD.stateName, room.pisuSprite.getCurrentAnimation());

        // Two feedings before the restart, then 12 after it, still leave Pisu SAD; the 15th lifts
        // it to NORMAL. The feedings are therefore counted across the restart.
        feed(pet, 2);
        d.controller.pause().stop().destroy();
        start(2);
        assertEquals(PetState.SAD, pet.getState());
        feed(pet, 12);
        assertEquals(PetState.SAD, pet.getState());
        pet.eat();
        assertEquals(PetState.NORMAL, pet.getState());
    }

    @Test
    public void moodDecaysByWholeSecondsDownToVerySadAndRisesAfterItsFeedings() {
        PetStateManager pet = PetStateManager.getInstance();
        final int[] told = new int[1];
        pet.setListener(new OnFinishListener() {
            public void onDone() { told[0]++; }
            public void onCancel() { }
        });
        pet.reset();
        // After reset, nine feedings leave Pisu VERY_SAD and the tenth lifts it to SAD.
        feed(pet, 9);
        assertEquals(PetState.VERY_SAD, pet.getState());
        pet.eat();
        assertEquals(PetState.SAD, pet.getState());
        // SAD lasts 43200 s, counted in whole seconds: a frame of 1.5 s counts as one.
        tick(pet, 43199, 1.5f);
        assertEquals(PetState.SAD, pet.getState());
        // 43199 frames of 1.5 s are 64798.5 s of frame time, yet SAD holds until frame 43200. Only
        // whole seconds are counted.
        tick(pet, 1, 1.5f);
        assertEquals(PetState.VERY_SAD, pet.getState());
        tick(pet, 1000, 1.5f);
        assertEquals(PetState.VERY_SAD, pet.getState());
        // The listener was told once, on the drop to VERY_SAD, and not again during the 1000
        // frames spent there.
        assertEquals(1, told[0]);

        feed(pet, 10 + 15 + 20 + 50);
        assertEquals(PetState.HAPPY, pet.getState());
        // A feeding starts the wait again.
        tick(pet, 14399, 1.5f);
        pet.eat();
        tick(pet, 14399, 1.5f);
        assertEquals(PetState.HAPPY, pet.getState());
        tick(pet, 1, 1.5f);
        assertEquals(PetState.NORMAL, pet.getState());
        // The second notice comes with the drop from HAPPY to NORMAL.
        assertEquals(2, told[0]);
    }

    @Test
    public void resumeReplaysTheTimeAwayDownThroughTheStates() {
        PetStateManager pet = PetStateManager.getInstance();
        // HAPPY with 100 s already waited, away 43200 s: 14300 s finish HAPPY, and the remaining
        // 28900 s exceed NORMAL's 28800, which ends in SAD.
        store(PetState.HAPPY, 100, 4, 14400 + 28800);
        pet.resume(null);
        assertEquals(PetState.SAD, pet.getState());
        // 14 feedings, one short of the 15 that SAD needs, keep Pisu SAD, so the four saved
        // feedings were dropped.
        feed(pet, 14);
        assertEquals(PetState.SAD, pet.getState());

        // NORMAL with seven saved feedings and no time away: 7 + 12 = 19 stays NORMAL, and the
        // 20th feeding makes Pisu HAPPY.
        store(PetState.NORMAL, 10, 7, 0);
        pet.resume(null);
        feed(pet, 12);
        assertEquals(PetState.NORMAL, pet.getState());
        pet.eat();
        assertEquals(PetState.HAPPY, pet.getState());

        // 172800 s away outlasts HAPPY's 14400, NORMAL's 28800 and SAD's 43200 s together, so Pisu
        // ends VERY_SAD.
        store(PetState.HAPPY, 0, 0, 2 * 86400);
        pet.resume(null);
        assertEquals(PetState.VERY_SAD, pet.getState());
    }
}
