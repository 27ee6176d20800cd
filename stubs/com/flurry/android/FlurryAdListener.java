// Stand-in for Flurry's ad callback interface com.flurry.android.FlurryAdListener.
package com.flurry.android;

public interface FlurryAdListener {
	boolean shouldDisplayAd(String adSpace, FlurryAdType type);

	void spaceDidFailToReceiveAd(String adSpace);

	void spaceDidReceiveAd(String adSpace);

	void onRendered(String adSpace);

	void onRenderFailed(String adSpace);

	void onVideoCompleted(String adSpace);

	void onAdClosed(String adSpace);

	void onAdOpened(String adSpace);

	void onAdClicked(String adSpace);

	void onApplicationExit(String adSpace);
}
