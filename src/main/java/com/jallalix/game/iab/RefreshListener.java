/*
 * Receives the refresh result and the inventory, which is null when the query failed.
 */
package com.jallalix.game.iab;

public interface RefreshListener {
    void onRefreshed(BillingResult result, Inventory inv);
}
