package com.jallalix.game.iab;

/**
 * Callback for the billing setup result, successful (response 0) or failed.
 */
public interface ResultListener {
    void onSetupFinished(BillingResult result);
}
