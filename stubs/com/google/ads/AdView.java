// Stand-in for the legacy AdMob SDK's banner com.google.ads.AdView: a plain View that loads nothing.
// It keeps its size, unit id, listener and the last request it was asked to load; the listener is
// never called.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	public final AdSize adSize;
	public final String adUnitId;
	public AdListener adListener;
	public AdRequest lastRequest;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		lastRequest = request;
	}
}
