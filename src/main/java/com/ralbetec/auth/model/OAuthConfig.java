/*
 * Holds fixed OAuth settings: the redirect URI, grant type, language and token endpoint URLs. Only
 * the grant type and language can be read from outside.
 */
package com.ralbetec.auth.model;

public class OAuthConfig {

	private String redirectUri = "http://localhost";
	private String grantType = "authorization_code";
	private String language = "en";
	private String accessTokenUrl = "https://id.auth.example/oauth/access_token";
	private String refreshTokenUrl = "https://id.auth.example/oauth/refresh_token";

	/**
	 * @return the grantType
	 */
	public String getGrantType() {
		return grantType;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}	
}
