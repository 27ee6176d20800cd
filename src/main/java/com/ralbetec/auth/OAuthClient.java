/*
 * Trades an authorization code for an access token in one HTTP POST. fetchAccessToken encodes the
 * code, the client credentials, the redirect address and two values from OAuthConfig as a form
 * body, sends it to the address given at construction and reads the JSON answer. A non-200 status,
 * an I/O error or a JSON error is logged as a warning and gives null, so callers test the result
 * for null and catch nothing.
 */
package com.ralbetec.auth;

import android.net.Uri;
import android.util.Log;

import com.ralbetec.auth.model.OAuthConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Exchanges an authorization code for an access token at the sign-in service's token address.
 */
public class OAuthClient {

	/**
	 * The token address is read on each call, and each call opens its own connection.
	 */
	private final String accessTokenUrl;

	public OAuthClient(String accessTokenUrl) {
		this.accessTokenUrl = accessTokenUrl;
	}

	/**
	 * Posts the code and client credentials as a form and returns the "access_token" of the JSON
	 * answer, or null when the exchange fails.
	 */
	public String fetchAccessToken(String code, String clientId, String clientSecret, String redirectUri, OAuthConfig config) {
		// Uri.Builder is used only for its encoding: getEncodedQuery gives the percent-encoded
		// key=value pairs joined by & with no leading ?, which is the form body format.
		String form = new Uri.Builder()
				.appendQueryParameter("grant_type", config.getGrantType())
				.appendQueryParameter("code", code)
				.appendQueryParameter("client_id", clientId)
				.appendQueryParameter("client_secret", clientSecret)
				.appendQueryParameter("redirect_uri", redirectUri)
				.appendQueryParameter("lang", config.getLanguage())
				.build().getEncodedQuery();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(accessTokenUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The body must be written and its stream closed before getResponseCode, which
			// completes the request.
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			// Any status but 200 counts as a refusal, including other 2xx codes.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w("OAuthClient", "Access token request refused: HTTP " + connection.getResponseCode());
				return null;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder answer = new StringBuilder();
			String line;
			// Lines are joined with no separator, which JSON parsing does not need.
			while ((line = in.readLine()) != null)
				answer.append(line);
			in.close();
			// getString throws JSONException when access_token is absent, so a missing token also
			// ends in the catch and returns null.
			return new JSONObject(answer.toString()).getString("access_token");
		} catch (IOException | JSONException e) {
			Log.w("OAuthClient", "Access token request failed", e);
			return null;
		}
	}
}
