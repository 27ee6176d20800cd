package com.jallalix.game.iab;

/**
 * Callback that receives only a failed billing result.
 */
public interface ResultListener {
    void onError(BillingResult result);
}
