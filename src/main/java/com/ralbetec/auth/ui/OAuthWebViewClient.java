package com.ralbetec.auth.ui;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OAuthWebViewClient extends WebViewClient {
	
	final OAuthActivity activity;
	
	OAuthWebViewClient(OAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads every link in this same WebView, so the redirect stays visible to this client.
		view.loadUrl(url);
		return true;
	}
	
	/**
	 * Stores the token in the launching intent, returns it with RESULT_OK and closes the activity.
	 */
	final void returnTokenToCaller() {
		this.activity.intent = this.activity.getIntent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("ACCESS_TOKEN", this.activity.accessToken);
		this.activity.intent.putExtras(bundle);
		
		this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
		
		this.activity.finish();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		System.out.println("Finished loading url " + url);
		// Dismissing only while showing keeps repeated page loads from dismissing twice.
		if(activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The redirect to localhost has no server behind it, so its load error is where the
		// authorization code is read from the failing URL's query. A redirect without one (an
		// error) ends the login with no token.
		if(failingUrl.startsWith("http://localhost")) {
			this.activity.authCode = Uri.parse(failingUrl).getQueryParameter("code");
			if (this.activity.authCode == null) {
				returnTokenToCaller();
				return;
			}
			// The token fetch runs off the UI thread; its result comes back through the activity's
			// handler.
			new Thread(new TokenFetchTask(this)).start();
		}
	}
	
	/**
	 * Refuse to load pages whose certificate fails verification
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	    handler.cancel();
	}
}
