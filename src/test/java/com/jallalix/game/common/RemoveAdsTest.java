/*
 * Robolectric tests of the banner ad. The banner is attached to the content layout at start. An
 * ads-removed broadcast is acted on only while the activity is resumed. A consumed pack purchase
 * removes the banner and keeps it off when the activity starts again. Each test starts its own
 * driver, and tearDown takes that driver's controller through pause, stop and destroy.
 */
package com.jallalix.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.jallalix.ads.BannerAdView;
import com.jallalix.game.GameDriver;
import com.jallalix.game.R;
import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.iab.BillingResult;
import com.jallalix.game.iab.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The banner is shown while no pack is bought, and the ads-removed broadcast takes it down. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    private GameDriver d;

    @After
    public void tearDown() {
        d.controller.pause().stop().destroy();
    }

    /**
     * The 0.1 s advance after start lets the first frames run, so the banner exists before any
     * assertion reads it.
     */
    private void start() throws InterruptedException {
        d = GameDriver.start();
        d.advance(0.1);
    }

    private void sendAdsRemoved() {
        // The action string must match the one the activity listens for exactly. The 0.1 s advance
        // afterwards gives the reaction time to run before the caller checks the banner.
        android.support.v4.a.c.a(d.activity).a(new Intent("com.pttsolutin.game.inapp.BROADCAST_ADS_REMOVED"));
        d.advance(0.1);
    }

    @Test
    public void theAdsRemovedBroadcastTakesTheBannerDownWhileResumed() throws Exception {
        start();
        BannerAdView banner = d.activity.adView;
        assertNotNull(banner);
        assertSame(d.activity.contentLayout, banner.getParent());

        d.controller.pause();
        sendAdsRemoved();
        // While paused the broadcast is sent but not acted on, so the very same banner object must
        // still be in place.
        assertSame("not heard while paused", banner, d.activity.adView);
        d.controller.resume();

        sendAdsRemoved();
        assertNull(d.activity.adView);
        assertNull(banner.getParent());
        assertEquals(d.activity.getString(R.string.ads_removed), ShadowToast.getTextOfLatestToast());
        // Asking for the ad position again after removal, then running a frame, checks that this
        // does not bring a new banner back.
        d.activity.positionAdRightEdge();
        d.advance(0.1);
        assertNull("the banner stays away", d.activity.adView);
    }

    @Test
    public void aBoughtPackTakesTheBannerDownAndKeepsItAwayAtTheNextStart() throws Exception {
        start();
        assertNotNull(d.activity.adView);
        BillingManager.getInstance().onConsumed(
                new Purchase("{\"productId\":\"package_hook_1\",\"purchaseToken\":\"t\"}"), new BillingResult(0, "ok"));
        d.advance(0.1);
        assertNull(d.activity.adView);

        // The activity is torn down by hand, so the second start shows whether the removal
        // outlasts the activity.
        d.controller.pause().stop().destroy();
        start();
        assertNull(d.activity.adView);
    }
}
