/*
 * Runnable that ConsumeTask posts to its handler to give the whole purchase and result lists to an
 * AllConsumeListener on the handler's thread.
 */
package com.jallalix.game.iab;

import java.util.List;

class ConsumeAllNotifier implements Runnable {
    private final AllConsumeListener listener;
    private final List purchases;
    final ConsumeTask task;

    private final List results;

    ConsumeAllNotifier(ConsumeTask task, AllConsumeListener l, List p,
                       final List r) {
        this.task = task;
        listener = l;
        purchases = p;
        results = r;
    }

    public void run() {
        listener.onAllConsumed(purchases, results);
    }
}
