/*
 * Opens the coin and hook pack shops through HUD buttons and checks which Play purchase each pack
 * button starts. start(true) binds a BillingService under the Play component before the game
 * starts; start(false) leaves it unbound. finish() builds the purchase screen from the intent the
 * game started, then passes that screen's result code and intent back through onActivityResult
 * under the last request code. It returns the sku that was asked for. The back key closes a shop.
 */
package com.jallalix.game.shop.panel.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;

import com.android.vending.billing.BillingService;
import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.GameDriver;
import com.jallalix.game.level.SettingStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The coin and hook pack shops, opened from the HUD, ask Play billing for their packs. */
@RunWith(RobolectricTestRunner.class)
public class PackShopTest {
    private Application app;
    private GameDriver d;

    @After
    public void tearDown() {
        // d is set by start(), which each test calls.
        d.controller.pause().stop().destroy();
    }


    private void start(boolean withBillingService) throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // Without this binding the billing client has nothing to connect to, the case the last
        // test covers.
        if (withBillingService) {
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName("com.android.vending", "BillingService"), new BillingService(app));
        }
        d = GameDriver.start();
    }

    /**
     * Returns the first direct child of that type, or null.
     */
    static <T> T child(org.andengine.c.a_2 parent, Class<T> type) {
        for (int i = 0; i < parent.al(); i++) {
            if (type.isInstance(parent.o(i))) {
                return type.cast(parent.o(i));
            }
        }
        return null;
    }

    /** Taps a HUD button (a package-private field of GameHud) and returns the pack shop it opened. */
    private PackShopOverlay openFromHud(String hudButton) throws Exception {
        d.tap((org.andengine.c.a_2) GameDriver.field(d.game().getHud(), hudButton));
        // The opened shop is looked up as a direct child of the game scene.
        return child(d.game(), PackShopOverlay.class);
    }

    private void back() {
        // Only a key-down is sent, and that alone must close the shop.
        d.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Runs the started purchase screen (which does not pay) and hands its result to the game. */
    private String finish(Intent purchaseScreen) {
        // The screen is built from the very intent the game started, and its own result code and
        // intent are handed back unchanged.
        Activity screen = Robolectric.buildActivity(BillingService.PurchaseScreen.class, purchaseScreen).setup().get();
        shadowOf(d.activity).callOnActivityResult(shadowOf(d.activity).getLastIntentSenderRequest().requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // One frame lets the game handle the result.
        d.advance(0.1);
        return purchaseScreen.getStringExtra("sku");
    }

    @Test
    public void aCoinPackPurchaseIsRequestedAndEndsUnpaid() throws Exception {
        start(true);
        PackShopOverlay shop = openFromHud("totalCoinBoundSprite");
        assertEquals(CoinPackPanel.class, shop.getClass());

        d.tap(child(shop, BuyPackButton1.class));
        // The purchase is launched through an IntentSender with request code 2358.
        assertEquals(2358, shadowOf(d.activity).getLastIntentSenderRequest().requestCode);
        // getNextStartedActivity removes the intent from the queue, so the later null shows that
        // the second tap started nothing.
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("package_coin_1_new", screen.getStringExtra("sku"));

        // While the first purchase is open, a second button only shows a toast.
        d.tap(child(shop, BuyPackButton2.class));
        assertEquals("Another purchase is in progress. Please wait!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An unpaid result credits no coins and sets no purchased flag, either in memory or after
        // a reload.
        finish(screen);
        assertEquals(0, SettingStore.totalCoin);
        assertFalse(SettingStore.getPurchased("package_coin_1_new"));
        SettingStore.load(d.activity);
        assertEquals(0, SettingStore.totalCoin);

        back();
        assertNull(shop.ag());
    }

    @Test
    public void eachPackButtonAsksForItsOwnSku() throws Exception {
        start(true);
        List<String> asked = new ArrayList<String>();
        // Each shop's five buttons are tapped in order and every purchase is finished before the
        // next tap, so no in-progress toast blocks the next request.
        for (String hudButton : new String[] {"totalCoinBoundSprite", "hookCounterSprite"}) {
            PackShopOverlay shop = openFromHud(hudButton);
            for (Class<?> button : new Class<?>[] {BuyPackButton1.class, BuyPackButton2.class,
                    BuyPackButton3.class, BuyPackButton4.class, BuyPackButton5.class}) {
                d.tap((org.andengine.c.a_2) child(shop, button));
                asked.add(finish(shadowOf(app).getNextStartedActivity()));
            }
            back();
            assertNull(shop.ag());
        }
        // The order ties buttons 1 to 5 to packs 1 to 5: coin skus from the coin counter's shop,
        // then hook skus from the hook counter's.
        assertEquals(Arrays.asList("package_coin_1_new", "package_coin_2_new", "package_coin_3_new",
                "package_coin_4_new", "package_coin_5_new", "package_hook_1", "package_hook_2",
                "package_hook_3", "package_hook_4", "package_hook_5"), asked);
    }

    @Test
    public void withoutBillingAPackButtonAsksToUpdatePlayStore() throws Exception {
        // With no service bound, a pack button only shows the update toast and starts no activity.
        start(false);
        d.tap(child(openFromHud("totalCoinBoundSprite"), BuyPackButton1.class));
        assertEquals("Update Play Store needed for Billing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
