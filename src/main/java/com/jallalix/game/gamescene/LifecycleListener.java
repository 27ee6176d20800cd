/*
 * Pair of callbacks for a listener notified on start and on stop.
 */
package com.jallalix.game.gamescene;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
