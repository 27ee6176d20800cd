/*
 * Tests of the start-up check on the saved game's version. A save at version 201 is loaded as it
 * is. One at 155 makes the loading scene ask a question, then resets everything but the coins. One
 * at 200 is reset without the question and without keeping the coins. Each test writes the save
 * through SettingStore before GameDriver starts the activity.
 */
package com.jallalix.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallalix.game.GameDriver;
import com.jallalix.game.dialog.QuestionBox;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.LoadingScene;
import com.jallalix.game.level.SettingStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved game's version decides at start whether it is kept, migrated or reset. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private GameDriver driver;

    @After
    public void tearDown() {
        driver.controller.pause().stop().destroy();
    }

    /** Saves a game with the program's own SettingStore: coins, best score, a level, an unlock. */
    private static void saveGame(int version) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SettingStore.load(app);
        SettingStore.totalCoin = 500;
        SettingStore.bestScore = 42;
        SettingStore.depthLevel = 3;
        SettingStore.characterNobita = true;
        // versionTag is written by reflection, so the save carries the version under test.
        GameDriver.setStatic(SettingStore.class, "versionTag", version);
        SettingStore.save(app);
    }

    /** Coins and unlocks are as given, everything else is reset, and the file is at version 201. */
    private void assertResetKeeping(int coins) {
        assertTrue(driver.currentScene() instanceof GameScene);
        assertEquals(coins, SettingStore.totalCoin);
        assertEquals(0, SettingStore.bestScore);
        assertEquals(0, SettingStore.depthLevel);
        // The unlock survives the reset in both cases, even when the coins are cleared.
        assertTrue(SettingStore.characterNobita);
        // Reloading from storage checks that the reset was written back, not only held in the
        // static fields.
        SettingStore.load(driver.activity);
        assertTrue(SettingStore.isCurrentVersion());
        assertEquals(coins, SettingStore.totalCoin);
    }

    @Test
    public void currentVersionStartsWithTheSavedGame() throws Exception {
        saveGame(201);
        driver = GameDriver.start();
        assertEquals("500", GameDriver.text(driver.game().getHud(), "totalCoinText"));
        assertEquals("42", GameDriver.text(driver.game().getHud(), "bestScoreText"));
        assertEquals(3, SettingStore.depthLevel);
    }

    @Test
    public void version155AsksThenKeepsOnlyTheCoins() throws Exception {
        saveGame(155);
        driver = GameDriver.start();
        BaseScene loading = driver.currentScene();
        assertTrue(loading instanceof LoadingScene);
        QuestionBox box = (QuestionBox) loading.o(loading.al() - 1);
        assertTrue(box.isShowing());
        // okButton is read by reflection and tapped directly. The 1 s advance lets the answer take
        // effect before the reset is checked.
        driver.tap((org.andengine.c.a_2) GameDriver.field(box, "okButton"));
        driver.advance(1);
        assertResetKeeping(500);
    }

    @Test
    public void otherVersionsResetAndStart() throws Exception {
        saveGame(200);
        driver = GameDriver.start();
        // 200 is neither the current version nor 155. The expected 0 coins shows this path drops
        // the coins as well.
        assertResetKeeping(0);
    }
}
