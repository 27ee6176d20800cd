/*
 * Callback pair reporting whether an operation finished or was cancelled.
 */
package com.jallalix.game.gamescene;

public interface OnFinishListener {
    void onDone();

    void onCancel();
}
