/*
 * Runnable that RefreshInventoryTask posts to its handler to pass the stored result and inventory
 * to the listener on the handler's thread; the inventory may be null.
 */
package com.jallalix.game.iab;

class RefreshResultNotifier implements Runnable {
    private final RefreshListener mListener;
    private final BillingResult mResult;
    private final Inventory mInventory;
    final RefreshInventoryTask task;

    RefreshResultNotifier(RefreshInventoryTask task, RefreshListener listener,
                          BillingResult result, Inventory inventory) {
        this.task = task;
        mListener = listener;
        mResult = result;
        mInventory = inventory;
    }

    public void run() {
        mListener.onRefreshed(mResult, mInventory);
    }
}
