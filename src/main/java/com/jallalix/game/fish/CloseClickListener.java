/*
 * Click handler for WebOverlay's close button; it stops the loading listener before reset() clears
 * that field.
 */
package com.jallalix.game.fish;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WebOverlay popup;
	CloseClickListener(WebOverlay popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		if (popup.loadingListener != null) {
			popup.loadingListener.stop();
		}
		popup.reset();
	}
}
