/*
 * Checks the first-run hints and the tutorial layers over several simulated launches. newGame
 * destroys the previous activity and starts a new one, so only what the game saved to the
 * activity's preferences and to static fields carries across, and the tests read those preference
 * keys directly. The helpers walk the scene tree to find entities by class and name the HUD hint
 * boxes that currently have an ag(). They also sample those boxes every 0.1 s to record the order
 * in which they appear. tearDown puts the current character back to 0 because the store is static
 * and outlives each test.
 */
package com.jallalix.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.jallalix.game.GameDriver;
import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/** The first-run hints, the tutorial steps, the hand hints and the room's slide hints. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private GameDriver d;

    @After
    public void tearDown() {
        SettingStore.currentCharacter = 0;
    }


    private GameScene newGame() {
        if (d != null) {
            // The old controller is paused, stopped and destroyed first, so the next game sees
            // only saved preferences and static fields.
            d.controller.pause().stop().destroy();
        }
        d = GameDriver.start();
        return d.game();
    }

    private SharedPreferences prefs() {
        // Mode 0 is the private mode; the game's counters and flags are read from this preferences
        // file.
        return d.activity.getPreferences(0);
    }

    /** The first entity of the type in the tree under root, or null. */
    static <T> T find(final org.andengine.c.c_2 root, final Class<T> type) {
        // Depth-first: root is checked before its children, and children in index order, so the
        // first match in that order wins; every node that does not match is cast to a_2, so each
        // one in the tree must be of that type.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        final org.andengine.c.a_2 e = (org.andengine.c.a_2) root;
        for (int i = 0; i < e.al(); i++) {
            final T found = find(e.o(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The names of the HUD hint boxes on screen. */
    private static String shown(final GameHud h) {
        final StringBuilder s = new StringBuilder();
        // The boxes are read in the fixed order tap, use, clock, refill, upgrade and joined with
        // +, so two attached boxes read, for example, use+clock; an empty string means none is
        // shown.
        final InfoBox[] boxes = {h.tapToFishHint, h.hooksUseHint, h.hooksClockHint, h.hooksRefillHint,
                h.upgradeHint};
        final String[] names = {"tap", "use", "clock", "refill", "upgrade"};
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].ag() != null) {
                s.append(s.length() == 0 ? "" : "+").append(names[i]);
            }
        }
        return s.toString();
    }

    /** The hints shown one after the other over the given seconds. */
    private List<String> hintsOver(final GameHud h, final double seconds) {
        final List<String> seen = new ArrayList<String>();
        // Samples before each 0.1 s step, so 12 seconds gives roughly 120 samples; empty samples
        // are skipped and a value equal to the last recorded one is not added again, so a hint
        // that returns after another one is listed a second time.
        for (double t = 0; t < seconds; t += 0.1) {
            final String now = shown(h);
            if (now.length() > 0 && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(now))) {
                seen.add(now);
            }
            d.advance(0.1);
        }
        return seen;
    }

    private static String text(final InfoBox box) {
        // Reads the first FishLabel found under the box in the depth-first order of find.
        return find(box, com.jallalix.game.fish.FishLabel.class).getText().toString();
    }

    @Test
    public void firstGameShowsTapHintThenTheGroupsAndTheIntro() {
        GameHud hud = newGame().getHud();
        // First launch: over 12 s only the tap hint appears, GAME-INSTRUCTION becomes 1 and the
        // tap-hint flag is saved.
        assertEquals(Arrays.asList("tap"), hintsOver(hud, 12));
        assertEquals(d.activity.getString(com.jallalix.game.R.string.hud_hint_tap_to_fish),
                text(hud.tapToFishHint));
        assertEquals(1, prefs().getInt("GAME-INSTRUCTION", 0));
        assertTrue(prefs().getBoolean("showed-tap-to-fihisng", false));

        hud = newGame().getHud();
        // The second launch shows the four hint groups, and both accepted lists have use either
        // before or after the clock and refill pair.
        final List<String> second = hintsOver(hud, 16);
        assertTrue(second.toString(), second.equals(Arrays.asList("use", "clock", "refill", "upgrade"))
                || second.equals(Arrays.asList("clock", "refill", "use", "upgrade")));
        assertFalse(prefs().getBoolean("first-instruction", true));

        hud = newGame().getHud();
        // The third launch starts with upgrade and then shows the same groups in either order;
        // three launches leave the counter at 3.
        final List<String> third = hintsOver(hud, 16);
        assertTrue(third.toString(), third.equals(Arrays.asList("upgrade", "use", "clock", "refill"))
                || third.equals(Arrays.asList("upgrade", "clock", "refill", "use")));
        assertEquals(3, prefs().getInt("GAME-INSTRUCTION", 0));
    }

    @Test
    public void hintsStopAfterTenGamesAndWaitForDoraemon() {
        final GameHud hud = newGame().getHud();
        // With character 1 selected, a new start shows nothing and the counter stays at 1.
        hud.endTutorial();
        SettingStore.currentCharacter = 1;
        hud.maybeStartTutorial();
        assertTrue(hintsOver(hud, 4).isEmpty());
        assertEquals(1, prefs().getInt("GAME-INSTRUCTION", 0));

        SettingStore.currentCharacter = 0;
        // With the counter at 9, one more start runs the hints and raises it to 10; at 10 a
        // further start shows nothing for 16 s, so the counter does not pass 10.
        prefs().edit().putInt("GAME-INSTRUCTION", 9).commit();
        hud.maybeStartTutorial();
        assertFalse(hintsOver(hud, 4).isEmpty());
        assertEquals(10, prefs().getInt("GAME-INSTRUCTION", 0));
        hud.endTutorial();
        assertEquals("", shown(hud));

        hud.maybeStartTutorial();
        assertTrue(hintsOver(hud, 16).isEmpty());
        assertEquals(10, prefs().getInt("GAME-INSTRUCTION", 0));
    }

    @Test
    public void tutorialStepsShowOnceAndAreRemembered() {
        GameScene g = newGame();
        // The first tap starts a round with the TILT_AVOID_FISH step; 3.1 s later TAP_LIGHT is
        // shown and the first step's key is saved as false.
        d.tap(ScreenSettings.designWidth * 0.6f, ScreenSettings.designHeight * 0.5f);
        TutorialLayer layer = find(g, TutorialLayer.class);
        assertEquals(TutorialType.TILT_AVOID_FISH, layer.getType());
        d.advance(3.1);
        assertEquals(TutorialType.TAP_LIGHT, layer.getType());
        assertEquals("the tapping hand stands upright", 0,
                ((AnimatedSprite) GameDriver.field(layer, "gestureSprite")).getRotation(), 0);
        assertFalse(prefs().getBoolean(TutorialType.TILT_AVOID_FISH.prefKey, true));
        d.advance(3.1);
        assertFalse(prefs().getBoolean(TutorialType.TAP_LIGHT.prefKey, true));

        g = newGame();
        // In the next game the same tap finds no TutorialLayer at all.
        d.tap(ScreenSettings.designWidth * 0.6f, ScreenSettings.designHeight * 0.5f);
        assertNull(find(g, TutorialLayer.class));
    }

    @Test
    public void handHintsShowUntilUsedAndAreRemembered() {
        newGame();
        // A first launch is followed by turning on the character flag and marking the upgrade info
        // as shown; the next game then shows the character-switch hand.
        SettingStore.characterNobita = true;
        prefs().edit().putBoolean("showed-upgrade-info", true).commit();
        GameScene g = newGame();
        TutorHand hand = find(g, TutorHand.class);
        assertTrue(hand.isChildrenVisible());
        assertEquals(TutorHandType.SWITCH_CHARACTER, hand.getHintType());
        // A swipe changes the character.
        d.touch(MotionEvent.ACTION_DOWN, ScreenSettings.designWidth * 0.8f, ScreenSettings.designHeight * 0.5f);
        // The down and up events are 0.05 s apart and half the screen width apart, moving right to
        // left.
        d.advance(0.05);
        d.touch(MotionEvent.ACTION_UP, ScreenSettings.designWidth * 0.3f, ScreenSettings.designHeight * 0.5f);
        assertFalse(hand.isChildrenVisible());
        assertTrue(prefs().getBoolean(TutorHandType.SWITCH_CHARACTER.hintKey, false));

        // The next game moves the hand to UPGRADE, which the upgrade button hides and records;
        // once both keys are set, a new game keeps the hand hidden.
        g = newGame();
        hand = find(g, TutorHand.class);
        assertTrue(hand.isChildrenVisible());
        assertEquals(TutorHandType.UPGRADE, hand.getHintType());
        d.tap(g.getHud().upgradeButton);
        assertFalse(hand.isChildrenVisible());
        assertTrue(prefs().getBoolean(TutorHandType.UPGRADE.hintKey, false));

        assertFalse(find(newGame(), TutorHand.class).isChildrenVisible());
    }

    /** Pisu gets one fish, as after a round; the room shows its slide hint, or lets it swim. */
    private boolean roomShowsHint(final FishRoom room) {
        // Builds one fish from fish.xml, resets the room, queues the fish, calls a_(0,
        // FishRoom.bottomMargin) and sets state 2; it then waits up to 10 s for the state to leave
        // 2 and counts state 5 as the hint.
        final Vector fish = new Vector();
        fish.add(new Fish(d.game().getResourceManager().getTexturePack("fish.xml"), 1, false));
        room.reset();
        room.addWaitingFish(fish);
        room.a_(0, FishRoom.bottomMargin);
        room.setState(2);
        for (int i = 0; i < 100 && room.getState() == 2; i++) {
            d.advance(0.1);
        }
        return room.getState() == 5;
    }

    @Test
    public void roomSlideHintsStopAfterTwo() {
        final FishRoom room = newGame().getCharacterPanel();
        // Two fish hints, then two shoe hints, then none.
        for (int i = 1; i <= 4; i++) {
            assertTrue(roomShowsHint(room));
            assertEquals(Math.min(i, 2), prefs().getInt("show-tutor-slide-fish-count", 0));
            assertEquals(Math.max(i - 2, 0), prefs().getInt("show-tutor-slide-shoe-count", 0));
        }
        assertFalse(roomShowsHint(room));
    }

    @Test
    public void resetAllDataShowsTheHintsAgain() {
        final GameScene g = newGame();
        g.getHud().endTutorial();
        // As after many games.
        prefs().edit().putInt("GAME-INSTRUCTION", 10).putBoolean(TutorialType.USE_MOMOTARO.prefKey, false)
                .putBoolean(TutorHandType.UPGRADE.hintKey, true).putInt("show-tutor-slide-shoe-count", 2).commit();
        // Pause, settings, reset, Yes.
        d.tap(find(g.getHud(), PauseButton.class));
        d.advance(0.5);
        d.tap(find(g, SettingButton.class));
        d.tap(find(g, ResetButton.class));
        final QuestionBox box = find(g, QuestionBox.class);
        // 0.7 s passes before the question's yesLabel is tapped.
        d.advance(0.7);
        d.tap(box.yesLabel);
        d.tap(find(g, ResumeButton.class));
        assertNull(find(g, PauseMenu.class));

        // Once the game resumes, the first-run state is back: only the tap hint for 3 s, counter
        // 1, first-instruction true, each tutorial-step key true, each hand key false and both
        // slide counts 0.
        assertEquals(Arrays.asList("tap"), hintsOver(g.getHud(), 3));
        assertEquals(1, prefs().getInt("GAME-INSTRUCTION", 0));
        assertTrue(prefs().getBoolean("first-instruction", false));
        for (final TutorialType t : TutorialType.values()) {
            assertTrue(t.name(), prefs().getBoolean(t.prefKey, false));
        }
        for (final TutorHandType t : TutorHandType.values()) {
            assertFalse(t.name(), prefs().getBoolean(t.hintKey, true));
        }
        assertEquals(0, prefs().getInt("show-tutor-slide-fish-count", -1));
        assertEquals(0, prefs().getInt("show-tutor-slide-shoe-count", -1));
    }
}
