/*
 * Tracks whether a full-screen Flurry ad is ready for a RootGameActivity, using the activity's
 * adReceived and pendingAdDisplay flags. When an ad arrives while a display is pending, it is
 * shown at once in the overlay layout and both flags are cleared. If no display is pending,
 * adReceived is set so the ad can be shown later. A failed fetch clears adReceived.
 */
package com.jallalix.game.common;

import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;

class AdEventListener implements FlurryAdListener {

	final RootGameActivity activity;

	AdEventListener(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldDisplayAd(final String adSpace, final FlurryAdType adType) {
		// Every ad is allowed to display.
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(final String adSpace) {
		activity.adReceived = false;
	}

	@Override
	public void onRendered(final String adSpace) {

	}

	@Override
	public void onVideoCompleted(final String adSpace) {

	}

	@Override
	public void onAdClosed(final String adSpace) {
		if (!activity.adReceived) {
			activity.adReceived = false;
		}
	}

	@Override
	public void onAdOpened(final String adSpace) {

	}

	@Override
	public void onAdClicked(final String adSpace) {

	}

	@Override
	public void onApplicationExit(final String adSpace) {

	}

	@Override
	public void spaceDidReceiveAd(final String adSpace) {
		if (activity.pendingAdDisplay) {
			FlurryAds.displayAd(activity,
					"HOME_SCENE_FULL", activity.overlayLayout);
			activity.pendingAdDisplay = false;
			activity.adReceived = false;
		} else {
			activity.adReceived = true;
		}
	}

	@Override
	public void onRenderFailed(final String adSpace) {

	}
}
