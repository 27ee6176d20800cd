/*
 * Tests the web sign-in flow from the game's login request through to the stored access token.
 * setUp makes a SignInService for client "game" with secret "game-secret", clears the static
 * payment token and starts the game driver; tearDown stops the service. requestLogin has the game
 * activity start OAuthActivity for a result and returns the recorded intent. signIn builds the
 * login activity from that intent, checks the authorize page it loaded, drives its WebViewClient
 * through a page finish and a load error, then waits for it to finish. Each test passes the
 * login's result back to the game activity and checks whether the token reached the payment class.
 */
package com.ralbetec.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalix.game.GameDriver;
import com.jallalix.game.billing.RalbetecPayment;
import com.ralbetec.signin.SignInService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

/** Web sign-in against the sign-in stand-in, its token handed back to the game. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Has no query string, because signIn compares it with the loaded page after clearing that
     * page's query.
     */
    private static final String AUTHORIZE = "https://id.auth.example/oauth/authorize";
    private SignInService service;
    private GameDriver d;

    @Before
    public void setUp() throws IOException {
        service = new SignInService("game", "game-secret");
        // The token is a static field shared by all tests, so it is reset here; otherwise a token
        // from an earlier test would break the assertNull checks.
        RalbetecPayment.accessToken = null;
        d = GameDriver.start();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** The game asks for a login with request code 1024; returns the login activity's request. */
    private Intent requestLogin(final String secret) throws IOException {
        d.activity.startActivityForResult(new Intent(d.activity, OAuthActivity.class)
                .putExtra("TOKEN_URL", service.accessTokenUrl()).putExtra("CLIENT_ID", "game")
                .putExtra("CLIENT_SECRET", secret).putExtra("AUTHORIZE_URL", AUTHORIZE), 1024);
        // Robolectric does not launch the activity but records the intent; this call takes it off
        // the queue, so each requestLogin call returns the intent from that same call.
        final Intent request = shadowOf(d.activity).getNextStartedActivityForResult().intent;
        // The manifest declares the login activity.
        assertNotNull(d.activity.getPackageManager().resolveActivity(request, 0));
        return request;
    }

    /** The login page redirects to http://localhost with the code; the load fails there. */
    private OAuthActivity signIn(final Intent request, final String failingUrl, final int waitMillis)
            throws InterruptedException {
        // setup() runs the activity through create, start and resume, so by the next lines its
        // WebView has loaded the authorize page.
        final OAuthActivity login = Robolectric.buildActivity(OAuthActivity.class, request).setup().get();
        // Assumes the WebView is the first child of the activity's content view.
        final WebView web = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        final Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals(AUTHORIZE, page.buildUpon().clearQuery().build().toString());
        assertEquals("game", page.getQueryParameter("client_id"));
        assertEquals("http://localhost", page.getQueryParameter("redirect_uri"));
        assertEquals("code", page.getQueryParameter("response_type"));
        final WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(login.progressDialog.isShowing());
        // A finished page load must hide the progress dialog that showed while loading.
        client.onPageFinished(web, page.toString());
        assertFalse(login.progressDialog.isShowing());

        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", failingUrl);
        // Polls in 10 ms steps and idles the main looper so that posted work runs. For example,
        // waitMillis 10000 allows at most 1000 rounds and 500 allows 50. The loop stops early once
        // the activity is finishing.
        for (int i = 0; i < waitMillis / 10 && !login.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return login;
    }

    @Test
    public void codeIsExchangedForATokenThatReachesThePayment() throws Exception {
        final Intent request = requestLogin("game-secret");
        final OAuthActivity login = signIn(request, "http://localhost?code=abc&state=s1", 10000);
        assertTrue(login.isFinishing());
        final ShadowActivity result = shadowOf(login);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The service must have issued a token for code "abc", and the result extra must equal it,
        // which shows the activity exchanged the code.
        final String token = service.tokenIssuedFor("abc");
        assertNotNull(token);
        assertEquals(token, result.getResultIntent().getSerializableExtra("ACCESS_TOKEN"));

        // Delivers the login result for request code 1024 to the game activity, which must copy
        // the token into the payment class.
        shadowOf(d.activity).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertEquals(token, RalbetecPayment.accessToken);
    }

    @Test
    public void refusedOrCancelledLoginLeavesNoToken() throws Exception {
        // A wrong secret: the service refuses, and the login returns no token.
        Intent request = requestLogin("wrong");
        // The secret "wrong" makes the service refuse the exchange.
        OAuthActivity login = signIn(request, "http://localhost?code=abc", 10000);
        assertTrue(login.isFinishing());
        assertNull(service.tokenIssuedFor("abc"));
        final ShadowActivity result = shadowOf(login);
        assertNull(result.getResultIntent().getSerializableExtra("ACCESS_TOKEN"));
        shadowOf(d.activity).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertNull(RalbetecPayment.accessToken);

        // A redirect with an error in place of a code ends the login with no token.
        request = requestLogin("game-secret");
        login = signIn(request, "http://localhost?error=access_denied", 500);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getResultIntent().getSerializableExtra("ACCESS_TOKEN"));

        // Another page failing to load is no redirect: the login goes on.
        request = requestLogin("game-secret");
        login = signIn(request, "https://id.auth.example/oauth/authorize?x=1", 500);
        assertFalse(login.isFinishing());

        // A cancelled result with no data must leave the token null.
        shadowOf(d.activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(RalbetecPayment.accessToken);
    }
}
