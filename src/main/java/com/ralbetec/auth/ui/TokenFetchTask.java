/*
 * Exchanges the activity's authorization code for an access token on a worker thread and stores it
 * on the activity. It then posts a ReturnResultTask to the activity's handler.
 */
package com.ralbetec.auth.ui;

import com.ralbetec.auth.model.OAuthConfig;

class TokenFetchTask implements Runnable {

	final OAuthWebViewClient client;
	
	TokenFetchTask(OAuthWebViewClient client) {
		this.client = client;
	}
	
	@Override
	public void run() {
		this.client.activity.accessToken = this.client.activity.tokenClient.fetchAccessToken(this.client.activity.authCode, 
				this.client.activity.clientId, this.client.activity.clientSecret, 
				"http://localhost", new OAuthConfig());
		this.client.activity.handler.post(new ReturnResultTask(this));
	}
}
