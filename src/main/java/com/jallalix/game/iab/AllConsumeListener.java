/*
 * Receives a consumed batch with one result per purchase, in the same order.
 */
package com.jallalix.game.iab;

import java.util.List;

public interface AllConsumeListener {
    void onAllConsumed(List purchases,
                       final List results);
}
