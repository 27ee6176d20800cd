/*
 * Starts the game through GameDriver and checks three things. The analytics session and the
 * full-screen ad space follow the activity's start and stop. A received ad is displayed at once
 * only while a display is pending. The banner lands in each of its three places with the expected
 * gravity and margins. Before each test a proxy selector is installed that records every URI the
 * JVM asks to reach, and the static counters and sets on FlurryAgent and FlurryAds are cleared.
 * After each test the platform's selector is put back.
 */
package com.jallalix.game.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.jallalix.game.GameDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Analytics and the full-screen ad follow start and stop; the banner moves to each of its three
 * places. A 1350x720 px screen at 240 dpi, letterboxed by 75 px on each side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h480dp-large-land-hdpi")
public class AdsAnalyticsTest {
    /**
     * Synchronized because select runs on whichever thread opens a connection.
     */
    private final List<URI> connections = Collections.synchronizedList(new ArrayList<URI>());
    private ProxySelector platformSelector;

    /** Every connection the JVM opens (URL connections and sockets) asks the proxy selector first. */
    @Before
    public void watchNetwork() {
        // Kept so that restoreNetwork can reinstall it after each test.
        platformSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(final URI uri) {
                connections.add(uri);
                // NO_PROXY lets the connection proceed directly: the selector records and blocks
                // nothing.
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(final URI uri, final SocketAddress sa, final IOException e) {
            }
        });
        // These counters and sets are static, so they are reset here so that each test counts from
        // zero.
        FlurryAgent.openSessions = 0;
        FlurryAds.fetchedSpaces.clear();
        FlurryAds.displayedSpaces.clear();
    }

    @After
    public void restoreNetwork() {
        ProxySelector.setDefault(platformSelector);
    }

    private static FrameLayout.LayoutParams banner(final RootGameActivity a) {
        // Checks that the banner is still a direct child of the content layout before its frame
        // layout params are read.
        assertSame(a.contentLayout, a.adView.getParent());
        return (FrameLayout.LayoutParams) a.adView.getLayoutParams();
    }

    @Test
    public void startAndStopOpenAndCloseTheSessionAndTheFullScreenAd() {
        final GameDriver d = GameDriver.start();
        // Starting the game opens exactly one session.
        assertEquals(1, FlurryAgent.openSessions);
        assertEquals("FLURRY_API_KEY", FlurryAgent.apiKey);
        assertEquals(Collections.singleton("HOME_SCENE_FULL"), FlurryAds.fetchedSpaces);
        assertTrue(FlurryAds.adListener instanceof AdEventListener);

        // Stopping closes the session, drops the fetched space and detaches the ad listener.
        d.controller.pause().stop();
        assertEquals(0, FlurryAgent.openSessions);
        assertTrue(FlurryAds.fetchedSpaces.isEmpty());
        assertNull(FlurryAds.adListener);

        // Restarting must open a session and fetch the space again. The advance lets posted work
        // run first.
        d.controller.restart().resume();
        d.advance(1);
        assertEquals(1, FlurryAgent.openSessions);
        assertEquals(Collections.singleton("HOME_SCENE_FULL"), FlurryAds.fetchedSpaces);
        d.controller.pause().stop().destroy();
        assertEquals(0, FlurryAgent.openSessions);
        // No URI reached the selector, so the whole start-stop cycle opened no network connection.
        assertEquals(Collections.emptyList(), connections);
    }

    @Test
    public void fullScreenAdIsShownAtOnceOnlyWhenADisplayWaits() {
        final GameDriver d = GameDriver.start();
        final RootGameActivity a = d.activity;
        // With no display waiting, a received ad only sets adReceived and shows nothing.
        FlurryAds.adListener.spaceDidReceiveAd("HOME_SCENE_FULL");
        assertTrue(a.adReceived);
        assertTrue(FlurryAds.displayedSpaces.isEmpty());
        // A failed fetch clears adReceived again.
        FlurryAds.adListener.spaceDidFailToReceiveAd("HOME_SCENE_FULL");
        assertFalse(a.adReceived);

        // With a display pending, receiving the ad displays the space at once and clears both
        // flags.
        a.pendingAdDisplay = true;
        FlurryAds.adListener.spaceDidReceiveAd("HOME_SCENE_FULL");
        assertEquals(Collections.singleton("HOME_SCENE_FULL"), FlurryAds.displayedSpaces);
        assertFalse(a.pendingAdDisplay);
        assertFalse(a.adReceived);
    }

    @Test
    public void bannerMovesToItsThreePlaces() {
        final GameDriver d = GameDriver.start();
        final RootGameActivity a = d.activity;
        d.advance(0.1);
        // The game scene puts the banner on the right edge, turned to run along it: the 468x60 dp
        // banner box is pushed (468 - 60) / 2 dp = 306 px out, less the letterbox.
        FrameLayout.LayoutParams p = banner(a);
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, p.gravity);
        assertEquals(75 - 306, p.rightMargin);
        assertEquals(-90f, a.adView.getRotation(), 0);

        // 160/800 of the way across the 1200 px game area.
        a.positionAdTopLeft();
        d.advance(0.1);
        p = banner(a);
        assertEquals(Gravity.TOP | Gravity.LEFT, p.gravity);
        // 1200 × 160 / 800 = 240 px into the game area, plus the 75 px letterbox, gives 315 px
        // from the screen's left edge.
        assertEquals(75 + 240, p.leftMargin);
        assertEquals(0, p.topMargin);

        a.positionAdBottomRight();
        d.advance(0.1);
        p = banner(a);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, p.gravity);
        // At the bottom right only the letterbox separates the banner from the screen's right
        // edge.
        assertEquals(75, p.rightMargin);
        assertEquals(0, p.bottomMargin);
        // Moving the banner reuses the one AdView and adds no second one.
        assertEquals(1, countBanners(a));
    }

    /**
     * Counts the AdView children directly under the content layout.
     */
    private static int countBanners(final RootGameActivity a) {
        int n = 0;
        for (int i = 0; i < a.contentLayout.getChildCount(); i++) {
            n += a.contentLayout.getChildAt(i) instanceof com.google.ads.AdView ? 1 : 0;
        }
        return n;
    }
}
