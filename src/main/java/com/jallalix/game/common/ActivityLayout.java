/*
 * A LinearLayout that keeps a reference to the RootGameActivity it was built for.
 */
package com.jallalix.game.common;

import android.content.Context;
import android.widget.LinearLayout;

class ActivityLayout extends LinearLayout {

	final RootGameActivity activity;

	ActivityLayout(final RootGameActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}
}
