/*
 * Runnable that ConsumeTask posts to its handler to deliver only the first purchase and its result
 * to a SingleConsumeListener.
 */
package com.jallalix.game.iab;

import java.util.List;

class ConsumeSingleNotifier implements Runnable {
    private final SingleConsumeListener listener;
    private final List purchases;
    final ConsumeTask task;

    private final List results;

    ConsumeSingleNotifier(ConsumeTask task, SingleConsumeListener l, List p,
                          final List r) {
        this.task = task;
        listener = l;
        purchases = p;
        results = r;
    }

    public void run() {
        // Both lists must be non-empty, or get(0) throws IndexOutOfBoundsException.
        listener.onConsumed((Purchase) purchases.get(0), (BillingResult) results.get(0));
    }
}
