// Stand-in for the legacy AdMob SDK's com.google.ads.AdRequest; the game names no ErrorCode constant.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
	}

	public AdRequest() {
	}
}
