/*
 * Checks how BillingManager credits in-app purchases. setUp binds a BillingService instance under
 * the Play component, so the billing client connects to it. start() launches the game and records
 * each coins- or hooks-changed local broadcast with its shared prefix stripped. Tests report
 * purchases to the service, call BillingManager's onPurchased, onRefreshed or onConsumed, or feed
 * an activity result. settle() then lets background work finish before coins, hooks, saved
 * settings, owned purchases and broadcasts are checked.
 */
package com.jallalix.game.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.vending.billing.BillingService;
import com.jallalix.game.GameDriver;
import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.level.SettingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Completing Play purchases. The stand-in service cannot sign, so crediting is driven from
 * behind the signature check, with the results the client hands to BillingManager.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCompletionTest {
    private BillingService service;
    private GameDriver d;
    private final List<String> broadcasts = new ArrayList<String>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Bound before any test calls start(), so the client finds this instance when the game
        // sets up billing.
        service = new BillingService(app);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), service);
    }

    @After
    public void tearDown() {
        // d is set by start(), which every test in this class calls.
        d.controller.pause().stop().destroy();
    }

    private void start() throws InterruptedException {
        d = GameDriver.start();
        IntentFilter filter = new IntentFilter("com.pttsolutin.game.inapp.BROADCAST_COINS_CHANGED");
        filter.addAction("com.pttsolutin.game.inapp.BROADCAST_HOOKS_CHANGED");
        android.support.v4.a.c.a(d.activity).a(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Actions are kept without the shared prefix, so the tests compare against short
                // names such as COINS_CHANGED.
                broadcasts.add(intent.getAction().replace("com.pttsolutin.game.inapp.BROADCAST_", ""));
            }
        }, filter);
    }

    /** Lets the client's background threads finish and their results run on the main Looper. */
    private void settle() throws InterruptedException {
        // Fifty rounds of a 10 ms sleep plus a 0.02 s frame give about 0.5 s of wall time and 1 s
        // of game time.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            d.advance(0.02);
        }
    }

    /**
     * Builds purchase JSON with only productId and purchaseToken. The values are inserted
     * unescaped, so they must not contain quotes.
     */
    static String json(String sku, String token) {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}";
    }

    private int owned() {
        // Counts what the service still lists as owned; a consumed purchase drops out of this
        // list.
        return service.getPurchases(3, "", "inapp").getStringArrayList("INAPP_PURCHASE_DATA_LIST").size();
    }

    @Test
    public void aPurchaseWhoseSignatureFailsIsNeitherConsumedNorCredited() throws Exception {
        // Reported with a non-empty signature before start(), so the setup query finds it.
        service.reportPurchase(json("package_hook_1", "owned"), "c2lnbmF0dXJl");
        start();
        settle();
        // The hook count stays at 6 and the purchase stays owned, not consumed.
        assertEquals("found at setup", 6, HookCounter.getInstance().getHooks());
        assertEquals(1, owned());

        // A return of 0 means the purchase flow started. The result is then answered with request
        // code 2358, the code the launch uses.
        assertEquals(0, BillingManager.getInstance().launchPurchase("package_coin_1_new"));
        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", json("package_coin_1_new", "bought"))
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        shadowOf(d.activity).callOnActivityResult(2358, Activity.RESULT_OK, paid);
        settle();
        // Nothing is credited, flagged as purchased or broadcast.
        assertEquals("returned by the purchase screen", 0, SettingStore.totalCoin);
        assertFalse(SettingStore.getPurchased("package_coin_1_new"));
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void anAcceptedCoinPackIsConsumedCreditedOnceSavedAndShown() throws Exception {
        start();
        String coins = json("package_coin_1_new", "t1");
        // Reported with an empty signature and handed straight to onPurchased with a success
        // result.
        service.reportPurchase(coins, "");
        BillingManager.getInstance().onPurchased(new BillingResult(0, "Success"), new Purchase(coins));
        settle();
        // Consuming removes the purchase from the owned list. The 10000 coins are credited once
        // with a single broadcast, and reloading shows they and the purchased flag were saved.
        assertEquals(0, owned());
        assertEquals(10000, SettingStore.totalCoin);
        assertEquals("[COINS_CHANGED]", broadcasts.toString());
        assertEquals("10000", GameDriver.text(d.game().getHud(), "totalCoinText"));
        SettingStore.totalCoin = 0;
        SettingStore.load(d.activity);
        assertEquals(10000, SettingStore.totalCoin);
        assertTrue(SettingStore.getPurchased("package_coin_1_new"));
    }

    @Test
    public void ownedPurchasesFoundAtSetupAreCreditedOnlyWhenConsumed() throws Exception {
        start();
        String hooks = json("package_hook_2", "t2");
        service.reportPurchase(hooks, "");
        // The inventory lists one purchase the service owns and one it does not, and onRefreshed
        // hands both to the manager.
        Inventory inv = new Inventory();
        inv.addPurchase(new Purchase(hooks));
        inv.addPurchase(new Purchase(json("package_coin_3_new", "not-owned")));
        BillingManager.getInstance().onRefreshed(new BillingResult(0, "ok"), inv);
        settle();
        // 6 starting hooks plus 50 for package_hook_2 makes 56. The coin pack the service did not
        // own adds nothing.
        assertEquals(56, HookCounter.getInstance().getHooks());
        assertEquals(0, SettingStore.totalCoin);
        assertEquals("[HOOKS_CHANGED]", broadcasts.toString());
        // Rebuilding the counter from storage keeps the 56.
        HookCounter.init(d.activity);
        assertEquals(56, HookCounter.getInstance().getHooks());
    }

    @Test
    public void aConsumeResultCreditsExactlyItsSkusAmount() throws Exception {
        start();
        String[] skus = {"package_coin_1_new", "package_coin_2_new", "package_coin_3_new",
                "package_coin_4_new", "package_coin_5_new", "package_hook_1", "package_hook_2",
                "package_hook_3", "package_hook_4", "package_hook_5"};
        // The first five entries are coin packs and the last five hook packs; each amount lines up
        // with its sku by index.
        int[] amounts = {10000, 30000, 70000, 200000, 450000, 18, 50, 110, 320, 750};
        for (int i = 0; i < skus.length; i++) {
            int coins = SettingStore.totalCoin;
            int hooks = HookCounter.getInstance().getHooks();
            BillingManager.getInstance().onConsumed(new Purchase(json(skus[i], "t")), new BillingResult(0, "ok"));
            // A coin sku changes only coins and a hook sku only hooks, each by exactly its amount.
            assertEquals(skus[i], i < 5 ? amounts[i] : 0, SettingStore.totalCoin - coins);
            assertEquals(skus[i], i < 5 ? 0 : amounts[i], HookCounter.getInstance().getHooks() - hooks);
        }
        int coins = SettingStore.totalCoin;
        // A non-zero response code credits nothing.
        BillingManager.getInstance().onConsumed(new Purchase(json("package_coin_5_new", "t")), new BillingResult(8, "not owned"));
        assertEquals(coins, SettingStore.totalCoin);
    }
}
