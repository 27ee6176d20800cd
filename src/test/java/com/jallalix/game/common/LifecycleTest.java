/*
 * Drives a started game through pause and resume, the back key's exit question, destroy, and the
 * menu, volume and other keys. Each test checks what its step leaves behind: saved preferences and
 * Setting.dat, reminder alarms, music, the paused play field, loaded textures and static
 * instances. Every test gets a fresh game from GameDriver.start. tearDown destroys the game unless
 * the test already did, and the destroyed flag records that so the activity is not destroyed
 * twice.
 */
package com.jallalix.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.jallalix.game.GameDriver;
import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.dialog.QuestionBox;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.gamescene.PetStateManager;
import com.jallalix.game.level.SettingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/** Leave and return, exit, keys. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    private GameDriver driver;
    private boolean destroyed;

    @Before
    public void setUp() throws Exception {
        driver = GameDriver.start();
    }

    @After
    public void tearDown() {
        if (!destroyed) {
            driver.controller.pause().stop().destroy();
        }
    }

    private boolean key(int code) {
        // Only a key-down event is sent. The result is whether the activity consumed it, and the
        // advance lets the game act on it.
        boolean consumed = driver.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        driver.advance(0.1);
        return consumed;
    }

    /** A paused game's play field stands still. */
    private boolean paused() {
        // A pause stops updates to the content's children, so this flag serves as the paused test.
        return driver.game().content.isChildrenIgnoreUpdate();
    }

    private boolean musicPlaying() {
        return SoundManager.loadMusic("home.mp3").isPlaying();
    }

    private Set<String> alarms() {
        Set<String> actions = new HashSet<>();
        AlarmManager am = (AlarmManager) driver.activity.getSystemService(Context.ALARM_SERVICE);
        // Collects the action of each scheduled alarm's saved intent. Two alarms with one action
        // count once.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            actions.add(shadowOf(a.operation).getSavedIntent().getAction());
        }
        return actions;
    }

    private QuestionBox exitBox() {
        return (QuestionBox) driver.game().n(11129311);
    }

    @Test
    public void pauseSavesAndRemindsThenResumeReloadsAndGoesOn() throws Exception {
        // Spending a hook and changing the coins and the effect setting gives the pause something
        // to save and a reason to set the hook reminder.
        HookCounter.getInstance().consumeHooks(1);
        SettingStore.totalCoin = 321;
        SoundManager.setEffectOn(false);
        assertTrue(musicPlaying());

        driver.controller.pause();
        assertTrue(paused());
        assertFalse(musicPlaying());
        SharedPreferences prefs = driver.activity.getPreferences(Context.MODE_PRIVATE);
        // The effect setting was written to the activity's preferences as false.
        assertFalse(prefs.getBoolean("effectOn", true));
        assertTrue(prefs.contains("musicVolume"));
        Set<String> reminders = alarms();
        assertTrue(reminders.contains("com.pttsolutioninc.game.DoraemonFishing2.FULL_HOOK_NOTIFICATION"));
        assertTrue(reminders.contains("HUNGRY_NOTIFICATION_ACTION_STR"));
        String petState = PetStateManager.getInstance().getState().stateName;
        SettingStore.totalCoin = 5;
        // Overwriting the coins and then reloading shows that the pause wrote 321 and the pet
        // state to Setting.dat.
        SettingStore.load(driver.activity); // Setting.dat holds what the pause saved
        assertEquals(321, SettingStore.totalCoin);
        assertEquals(petState, SettingStore.pisuState);

        SettingStore.totalCoin = 5; // not saved: the resume reloads Setting.dat
        driver.controller.resume();
        driver.advance(0.5);
        assertEquals(321, SettingStore.totalCoin);
        // Coming back cancels every reminder alarm.
        assertTrue(alarms().isEmpty());
        assertFalse(paused());
        assertTrue(musicPlaying());
    }

    @Test
    public void backAsksToLeaveAndYesFinishesThenDestroyReleases() throws Exception {
        // Back is consumed. The question box shows after the advance, and the music stops while it
        // is up.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        driver.advance(1);
        assertTrue(exitBox().isShowing());
        assertFalse(musicPlaying());
        // Yes only finishes the activity and frees nothing yet, so the texture packs are captured
        // here and checked after destroy.
        driver.tap((org.andengine.c.a_2) GameDriver.field(exitBox(), "yesButton"));
        assertTrue(driver.activity.isFinishing());
        org.andengine.opengl.c.e textures = driver.activity.g().h();
        // Copied into a list so that the check after destroy does not depend on the vector's later
        // contents.
        List<?> packs = new ArrayList<>((Vector<?>) GameDriver.field(GameDriver.field(driver.sceneManager(), "resources"), "loadedTextures"));
        assertFalse(packs.isEmpty());

        // Destroy must unload every pack texture and clear the billing manager, the hook counter,
        // the activity instance and the sound manager's activity field.
        driver.controller.pause().stop().destroy();
        destroyed = true;
        for (Object texture : packs) {
            assertFalse("pack texture unloaded", textures.isLoaded((org.andengine.opengl.c.a_2) texture));
        }
        assertNull(BillingManager.getInstance());
        assertNull(HookCounter.getInstance());
        assertNull(RootGameActivity.instance);
        // field() reads the activity field through a fresh SoundManager. It finds the field by
        // name whether it is static or not.
        assertNull(GameDriver.field(new SoundManager(), "activity"));
    }

    @Test
    public void noClosesTheExitQuestionAndTheGameGoesOn() throws Exception {
        key(KeyEvent.KEYCODE_BACK);
        driver.advance(1);
        // No removes the box and restarts the music, and the pause button still works afterwards.
        driver.tap((org.andengine.c.a_2) GameDriver.field(exitBox(), "noButton"));
        assertNull(exitBox());
        assertFalse(driver.activity.isFinishing());
        assertTrue(musicPlaying());
        driver.tap((org.andengine.c.a_2) GameDriver.field(driver.game().getHud(), "pauseButton"));
        assertTrue(paused());
    }

    @Test
    public void keysGoToTheirListenersAndAreAllConsumed() {
        // Menu toggles the pause: the first press pauses and the second resumes.
        assertTrue(key(KeyEvent.KEYCODE_MENU));
        assertTrue(paused());
        key(KeyEvent.KEYCODE_MENU);
        assertFalse(paused());

        AudioManager audio = (AudioManager) driver.activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Volume keys move the music stream one step and stop at its bounds: max - 1 goes to max
        // and stays there, and 1 goes to 0 and stays there.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        key(KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A key with no listener of its own is still reported as consumed.
        assertTrue(key(KeyEvent.KEYCODE_A));
    }
}
