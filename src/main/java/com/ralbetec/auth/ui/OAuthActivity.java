package com.ralbetec.auth.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.ralbetec.auth.OAuthClient;

/**
 * Web sign-in. Shows the authorization page with redirect http://localhost; OAuthWebViewClient takes
 * the code from the failing redirect, TokenFetchTask exchanges it for the access token, and the
 * activity finishes with RESULT_OK and the token as extra "ACCESS_TOKEN". The launching intent gives
 * "AUTHORIZE_URL", "TOKEN_URL", "CLIENT_ID" and "CLIENT_SECRET".
 */
public class OAuthActivity extends Activity {

	Intent intent;
	String accessToken;
	String authCode;
	String clientId;
	String clientSecret;
	OAuthClient tokenClient;
	ProgressDialog progressDialog;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent launch = getIntent();
		clientId = launch.getStringExtra("CLIENT_ID");
		clientSecret = launch.getStringExtra("CLIENT_SECRET");
		tokenClient = new OAuthClient(launch.getStringExtra("TOKEN_URL"));
		// The handler is bound to the main looper, whichever thread later posts to it.
		handler = new Handler(Looper.getMainLooper());

		WebView webView = new WebView(this);
		webView.setWebViewClient(new OAuthWebViewClient(this));
		setContentView(webView);
		progressDialog = ProgressDialog.show(this, null, "Loading...");
		// The token request's redirect_uri has to be exactly this value for the code grant. The
		// exchange is refused when the two differ.
		webView.loadUrl(Uri.parse(launch.getStringExtra("AUTHORIZE_URL")).buildUpon()
				.appendQueryParameter("client_id", clientId)
				.appendQueryParameter("redirect_uri", "http://localhost")
				.appendQueryParameter("response_type", "code")
				.build().toString());
	}
}
