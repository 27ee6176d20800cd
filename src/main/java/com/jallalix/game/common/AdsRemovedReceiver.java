/*
 * On the ads-removed broadcast, tells the activity to remove its ads and shows a long toast with
 * the localized ads-removed message.
 */
package com.jallalix.game.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jallalix.game.R;

/**
 * Receiver for the ads-removed broadcast
 */
class AdsRemovedReceiver extends BroadcastReceiver {

	final RootGameActivity activity;

	AdsRemovedReceiver(final RootGameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Other actions are ignored; an intent with no action would throw, since equals is called
		// on the action.
		if (intent.getAction().equals("com.pttsolutin.game.inapp.BROADCAST_ADS_REMOVED")) {
			this.activity.removeAds();
			Toast.makeText(
					this.activity,
					this.activity.getResources().getString(R.string.ads_removed),
					Toast.LENGTH_LONG).show();
		}
	}

}
