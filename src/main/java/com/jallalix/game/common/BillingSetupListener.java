/*
 * When billing setup finishes with response code 0, asks the BillingManager singleton to query
 * existing purchases; other results are ignored.
 */
package com.jallalix.game.common;

import com.jallalix.game.iab.BillingResult;
import com.jallalix.game.iab.ResultListener;
import com.jallalix.game.billing.BillingManager;

class BillingSetupListener implements ResultListener {

	final RootGameActivity activity;

	BillingSetupListener(final RootGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(final BillingResult result) {
		if (result.getResponse() == 0) {
			BillingManager.getInstance().queryPurchases();
		}
	}
}
