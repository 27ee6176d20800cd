/*
 * Runnable that BillingManager posts when billing setup is not done; it shows a short toast asking
 * for a Play Store update.
 */
package com.jallalix.game.billing;

import android.widget.Toast;

class ToastNotifier implements Runnable {
	final BillingManager owner;

	ToastNotifier(BillingManager billingmanager) {
		owner = billingmanager;
	}

	@Override
	public void run() {
		Toast.makeText(owner.getActivity(), "Update Play Store needed for Billing", Toast.LENGTH_SHORT).show();
	}
}
