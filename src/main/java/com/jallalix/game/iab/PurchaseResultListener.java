/*
 * Receives the result of a purchase together with the purchase itself.
 */
package com.jallalix.game.iab;

public interface PurchaseResultListener {
    void onPurchased(BillingResult result, Purchase purchase);
}
