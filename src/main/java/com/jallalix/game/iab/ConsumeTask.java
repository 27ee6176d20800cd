/*
 * Consumes a list of purchases one by one through BillingClient, then posts the outcome to a
 * handler for whichever of the single and batch listeners are set; both may be posted.
 */
package com.jallalix.game.iab;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

class ConsumeTask implements Runnable {
    private final List purchases;
    private final Handler mHandler;
    private final SingleConsumeListener singleListener;
    final BillingClient helper;
    private final AllConsumeListener allListener;

    ConsumeTask(BillingClient helper, List purchases,
                SingleConsumeListener singleListener,
                Handler handler, AllConsumeListener allListener) {
        this.helper = helper;
        this.purchases = purchases;
        this.singleListener = singleListener;
        mHandler = handler;
        this.allListener = allListener;
    }

    public void run() {
        // Holds one entry per purchase in the same order: code 0 with a message on success, or the
        // exception's result on failure.
        final List results = new ArrayList();
        for (Purchase p : (List<Purchase>) purchases) {
            try {
                helper.consume(p);
                results.add(new BillingResult(0,
                        "Successful consume of sku " + p.getSku()));
            } catch (BillingException ex) {
                results.add(ex.getResult());
            }
        }

        // Comes before both posts, so the listeners are queued only after the async operation is
        // ended.
        helper.endAsyncOperation();

        if (singleListener != null) {
            mHandler.post(new ConsumeSingleNotifier(this, singleListener, purchases, results));
        }
        if (allListener != null) {
            mHandler.post(new ConsumeAllNotifier(this, allListener, purchases, results));
        }
    }
}
