/*
 * Callbacks that BillingManager sends after each purchase result and each consumption result.
 */
package com.jallalix.game.billing;

public interface PurchaseObserver {
	public void onPurchaseStateChanged(boolean success, String packageName);
	public void onPurchaseConsumed(boolean success, String packageName);
}
