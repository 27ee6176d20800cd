/*
 * Receives one consumed purchase together with its consume result.
 */
package com.jallalix.game.iab;

public interface SingleConsumeListener {
    void onConsumed(Purchase purchase, BillingResult result);
}
