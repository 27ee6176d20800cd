// Stand-in for Flurry's ad API com.flurry.android.FlurryAds: fetches, displays and removals are
// recorded in memory by ad space; no ad is ever loaded, so the listener is never called.
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class FlurryAds {
	/** Ad spaces fetched and not removed since. */
	public static final Set<String> fetchedSpaces = new HashSet<String>();
	/** Ad spaces displayed and not removed since. */
	public static final Set<String> displayedSpaces = new HashSet<String>();
	/** The listener last set (null when cleared). */
	public static FlurryAdListener adListener;

	public static synchronized void fetchAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size) {
		fetchedSpaces.add(adSpace);
	}

	public static synchronized void displayAd(Context context, String adSpace, ViewGroup container) {
		displayedSpaces.add(adSpace);
	}

	public static synchronized void removeAd(Context context, String adSpace, ViewGroup container) {
		fetchedSpaces.remove(adSpace);
		displayedSpaces.remove(adSpace);
	}

	public static synchronized void setAdListener(FlurryAdListener listener) {
		adListener = listener;
	}
}
