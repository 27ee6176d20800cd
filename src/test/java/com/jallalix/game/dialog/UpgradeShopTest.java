/*
 * Exercises the upgrade shop by touch. Each test starts a game, opens the shop from the HUD
 * upgrade button and taps rows at computed screen positions, then checks the static SettingStore,
 * the saved values and the labels. A row's position is the sum of the e_() offsets of the shop,
 * the list panel and the item list, plus scaled(130) per slot. The current dialog is fetched with
 * listPanel.n(5291113). The driver is torn down after each test.
 */
package com.jallalix.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jallalix.game.GameDriver;
import com.jallalix.game.R;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;
import com.jallalix.game.shop.panel.pack.CoinPackPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upgrade shop, opened from the HUD and driven by touches on its rows and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeShopTest {
    private GameDriver d;
    private UpgradeShopPanel shop;

    @Before
    public void setUp() throws InterruptedException {
        d = GameDriver.start();
    }


    @After
    public void tearDown() {
        d.controller.pause().stop().destroy();
    }

    static <T> T child(org.andengine.c.a_2 parent, Class<T> type) {
        // Looks only at direct children in index order and returns the first instance of the type,
        // or null.
        for (int i = 0; i < parent.al(); i++) {
            if (type.isInstance(parent.o(i))) {
                return type.cast(parent.o(i));
            }
        }
        return null;
    }

    private void openShop() {
        d.tap(d.game().getHud().upgradeButton);
        shop = child(d.game(), UpgradeShopPanel.class);
        assertNotNull("the upgrade button opens the shop", shop);
    }

    private float rowY(int slot) {
        UpgradeListPanel list = shop.listPanel;
        // Centre of a slot; for example, slot 2 lies at shop.e_() + list.e_() + itemList.e_() +
        // 2.5 × scaled(130).
        return shop.e_() + list.e_() + list.itemList.e_() + (slot + 0.5f) * ScreenSettings.scaled(130);
    }

    private void tapRow(int slot) {
        // The same x of scaled(400) is used for every row.
        d.tap(ScreenSettings.scaled(400), rowY(slot));
    }

    private QuestionBox dialog() {
        return (QuestionBox) shop.listPanel.n(5291113);
    }

    static java.util.List<String> texts(org.andengine.c.a_2 parent) {
        java.util.List<String> result = new java.util.ArrayList<String>();
        // Collects the text of each direct b_2 child in order; nested children are not searched.
        for (int i = 0; i < parent.al(); i++) {
            if (parent.o(i) instanceof org.andengine.c.f.b_2) {
                result.add(((org.andengine.c.f.b_2) parent.o(i)).getText().toString());
            }
        }
        return result;
    }

    private UpgradeItemView rowView(int slot) {
        UpgradePanel rows = shop.listPanel.itemList;
        for (int i = 0; i < rows.al(); i++) {
            UpgradeItemView v = (UpgradeItemView) rows.o(i);
            // A view belongs to a slot when its e_() is within half a unit of slot ×
            // getExtraHeight(); null is returned when no row matches.
            if (Math.abs(v.e_() - slot * v.getExtraHeight()) < 0.5f) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void confirmingARowBuysTheNextLevelSavesAndClosingGivesTouchBack() {
        // With 1000 coins, depth level 1 costs 150 and leaves 850; the row then reads level 2, the
        // next price reads 400 and maxDepth becomes 125 metres.
        SettingStore.totalCoin = 1000;
        openShop();
        assertEquals("1", rowView(0).getLevelLabel().getText().toString());
        assertEquals("150", rowView(0).getPriceLabel().getText().toString());

        tapRow(0);
        QuestionBox ask = dialog();
        assertNotNull("an affordable row asks first", ask);
        assertEquals(1000, SettingStore.totalCoin);
        d.tap(child(ask, YesButton.class));

        assertNull(dialog());
        assertEquals(850, SettingStore.totalCoin);
        assertEquals(1, SettingStore.depthLevel);
        assertEquals(125 * SettingStore.METRE, SettingStore.maxDepth, 0.01f);
        assertEquals("2", rowView(0).getLevelLabel().getText().toString());
        assertEquals("400", rowView(0).getPriceLabel().getText().toString());
        assertEquals("850", d.game().getHud().totalCoinText.getText().toString());
        // The statics are zeroed and reloaded to show that the purchase was saved.
        SettingStore.totalCoin = 0;
        SettingStore.depthLevel = 0;
        SettingStore.load(d.activity);
        assertEquals(850, SettingStore.totalCoin);
        assertEquals(1, SettingStore.depthLevel);

        // BACK closes the shop, hands the scene touch listener to something other than the list
        // panel and registers the upgrade button again.
        d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shop.ag());
        assertFalse(d.sceneManager().getOnSceneTouchListener() instanceof UpgradeListPanel);
        assertNotNull(d.sceneManager().getOnSceneTouchListener());
        assertTrue(d.sceneManager().getTouchAreas().contains(d.game().getHud().upgradeButton));
    }

    @Test
    public void refusesRowsAtTheirCapOrPastTheDrillLevelAndSendsShortCoinsToTheCoinShop() {
        SettingStore.totalCoin = 100000;
        SettingStore.energyLevel = 6;
        SettingStore.depthLevel = 1;
        SettingStore.autoDrillLevel = 1;
        openShop();

        // Row 2 at energyLevel 6 opens no dialog; row 1, with auto drill at 1 and depth at 1,
        // shows an info text built from auto_drill_info_format with 3, and closing it spends
        // nothing.
        tapRow(2);
        assertNull("engine at its cap", dialog());
        tapRow(1);
        QuestionBox info = dialog();
        assertNotNull("auto drill at the drill level shows its info", info);
        assertTrue(texts(info).contains(
                String.format(d.activity.getString(R.string.auto_drill_info_format), 3)));
        d.tap(child(info, DialogCloseButton.class));
        assertNull(dialog());
        assertEquals(100000, SettingStore.totalCoin);
        assertEquals(6, SettingStore.energyLevel);
        assertEquals(1, SettingStore.autoDrillLevel);

        d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After BACK, 100 coins fall short of the 150 price, and Yes closes the upgrade shop and
        // opens the coin shop without spending.
        SettingStore.totalCoin = 100;
        openShop();
        tapRow(0);
        QuestionBox shortOfCoins = dialog();
        assertNotNull(shortOfCoins);
        d.tap(child(shortOfCoins, YesButton.class));
        assertEquals(100, SettingStore.totalCoin);
        assertEquals(1, SettingStore.depthLevel);
        assertNull("the upgrade shop closes", shop.ag());
        assertNotNull("the coin shop opens", child(d.game(), CoinPackPanel.class));
    }

    @Test
    public void eachCharacterIsBoughtOnce() {
        // Three upward drags of 355 scaled units each come before slots 6 and 7 are tapped; the
        // two characters then take 5000 and 10000 of the 16000 coins.
        SettingStore.totalCoin = 16000;
        openShop();
        for (int i = 0; i < 3; i++) {
            float x = ScreenSettings.scaled(400);
            float from = ScreenSettings.scaled(450);
            float to = ScreenSettings.scaled(95);
            d.touch(MotionEvent.ACTION_DOWN, x, from);
            // Ten moves at 0.03 s steps carry the finger evenly from 450 to 95.
            for (int k = 1; k <= 10; k++) {
                d.advance(0.03);
                d.touch(MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 10);
            }
            d.touch(MotionEvent.ACTION_UP, x, to);
            d.advance(0.1);
        }

        tapRow(6);
        d.tap(child(dialog(), YesButton.class));
        assertTrue(SettingStore.characterNobita);
        assertFalse("Nobita does not unlock Xuka", SettingStore.characterXuka);
        assertEquals(11000, SettingStore.totalCoin);
        tapRow(6);
        assertNull("Nobita is sold once", dialog());

        tapRow(7);
        d.tap(child(dialog(), YesButton.class));
        assertTrue(SettingStore.characterXuka);
        assertEquals(1000, SettingStore.totalCoin);
        tapRow(7);
        assertNull("Xuka is sold once", dialog());
        assertSame(shop, child(d.game(), UpgradeShopPanel.class));
    }

    /** The type-7 arm of the level-up callback ends with a break. */
    @Test
    public void theLevelUpCallbackGivesNobitaWithoutXuka() {
        // The callback is built from findItem(7, 1) and run directly without a row tap, and its
        // confirm spends exactly the 5000 coins.
        SettingStore.totalCoin = 5000;
        openShop();
        QuestionBox box = new QuestionBox(d.game(), 2);
        shop.listPanel.showDialog(box);
        new ApplyUpgradeCallback(shop.listPanel, d.activity.getUpgradeData().findItem(7, 1), box).onConfirm();
        assertTrue(SettingStore.characterNobita);
        assertFalse(SettingStore.characterXuka);
        assertEquals(0, SettingStore.totalCoin);
    }
}
