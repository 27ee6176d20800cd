/*
 * Queries the inventory through BillingClient, ends the async operation, then posts the result and
 * the inventory to a RefreshListener through the handler.
 */
package com.jallalix.game.iab;

import android.os.Handler;

import java.util.List;

class RefreshInventoryTask implements Runnable {
    private final boolean mQuerySkuDetails;
    private final List mMoreSkus;
    private final RefreshListener mListener;
    final BillingClient helper;
    private final Handler mHandler;

    RefreshInventoryTask(BillingClient helper,
                         boolean querySkuDetails, List moreSkus, Handler handler,
                         RefreshListener listener) {
        this.helper = helper;
        this.mQuerySkuDetails = querySkuDetails;
        this.mMoreSkus = moreSkus;
        this.mHandler = handler;
        this.mListener = listener;
    }

    @Override
    public void run() {
        BillingResult result = new BillingResult(0,
                "Inventory refresh successful.");
        // Stays null when queryInventory throws BillingException. In that case the exception's
        // result replaces the success result, so listeners must accept a null inventory.
        Inventory inv = null;
        try {
            inv = helper.queryInventory(mQuerySkuDetails, mMoreSkus);
        } catch (BillingException ex) {
            result = ex.getResult();
        }

        helper.endAsyncOperation();

        mHandler.post(new RefreshResultNotifier(this, mListener, result, inv));
    }
}
