package com.jallalix.ads;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * The game's banner: an AdMob banner view.
 */
public class BannerAdView extends AdView {

	/**
	 * Passes the activity, size and unit id to the AdMob view unchanged.
	 */
	public BannerAdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity, adSize, adUnitId);
	}
}
