// Stand-in for Flurry's com.flurry.android.FlurryAdSize (only the full-screen size is used).
package com.flurry.android;

public enum FlurryAdSize {
	FULLSCREEN
}
