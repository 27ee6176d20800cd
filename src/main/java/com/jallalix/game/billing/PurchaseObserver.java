package com.jallalix.game.billing;

public interface PurchaseObserver {
	public void onPurchaseStateChanged(boolean bTest, String packageName);
	public void onPurchaseConsumed(boolean bTest, String packageName);
}
