/*
 * Drives the activity's web overlay through the WebViewClient that the Robolectric shadow exposes,
 * calling its page callbacks by hand. Each check reads the web view and close-button visibility as
 * a two-word string. A recording listener logs its three hooks to show the order in which they
 * run. After a plain load and close, the test switches the mode to show that post-trigger mode
 * closes on a post_id link while passthrough mode loads it.
 */
package com.jallalix.game.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebViewClient;

import com.jallalix.game.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web overlay of the game activity: hidden while loading, shown when loaded, closed. */
@RunWith(RobolectricTestRunner.class)
public class WebOverlayTest {
    private static final String PAGE = "https://info.example/news";

    private static String visibility(final WebOverlay o) {
        // Gives "page close" when both views are visible and "- -" when both are hidden.
        return (o.webView.getVisibility() == View.VISIBLE ? "page" : "-") + " "
                + (o.closeButton.getVisibility() == View.VISIBLE ? "close" : "-");
    }

    @Test
    public void pageShowsWhenLoadedAndClosesOnItsButtonOrOnAPost() {
        final GameDriver d = GameDriver.start();
        final WebOverlay o = d.activity.infoView;
        final WebViewClient client = shadowOf(o.webView).getWebViewClient();
        final StringBuilder events = new StringBuilder();
        o.setIWebViewLoadingListener(new Lifecycle() {
            public void start() {
                events.append("start ");
            }

            public void pause() {
                events.append("loaded ");
            }

            public void stop() {
                events.append("stop ");
            }
        });
        assertSame(d.activity.getRenderSurfaceView().getParent(), o.getParent());
        assertEquals("- -", visibility(o));

        o.webView.loadUrl(PAGE);
        client.onPageStarted(o.webView, PAGE, null);
        assertEquals("- -", visibility(o));
        // Only a finished page shows the view and the close button; a start alone leaves both
        // hidden.
        client.onPageFinished(o.webView, PAGE);
        assertEquals("page close", visibility(o));
        assertTrue(o.closeButton.performClick());
        assertEquals("- -", visibility(o));
        // By the time of the close click the listener has logged start, then the pause hook as
        // loaded, then stop.
        assertEquals("start loaded stop ", events.toString());
        // A page that finishes after the close stays hidden.
        client.onPageFinished(o.webView, PAGE);
        assertEquals("- -", visibility(o));

        o.mode = WebOverlay.MODE_POST_TRIGGER;
        client.onPageStarted(o.webView, PAGE, null);
        client.onPageFinished(o.webView, PAGE);
        // In post-trigger mode an ordinary link is loaded and returns true, and the overlay stays
        // shown; a post_id link is not loaded, hides both views and clears the loading listener.
        assertTrue(client.shouldOverrideUrlLoading(o.webView, PAGE + "/2"));
        assertEquals(PAGE + "/2", shadowOf(o.webView).getLastLoadedUrl());
        assertEquals("page close", visibility(o));
        assertTrue(client.shouldOverrideUrlLoading(o.webView, PAGE + "?post_id=7"));
        assertEquals(PAGE + "/2", shadowOf(o.webView).getLastLoadedUrl());
        assertEquals("- -", visibility(o));
        assertNull(o.loadingListener);

        o.mode = WebOverlay.MODE_PASSTHROUGH;
        // Passthrough mode loads even a post_id link.
        assertTrue(client.shouldOverrideUrlLoading(o.webView, PAGE + "?post_id=8"));
        assertEquals(PAGE + "?post_id=8", shadowOf(o.webView).getLastLoadedUrl());
    }
}
