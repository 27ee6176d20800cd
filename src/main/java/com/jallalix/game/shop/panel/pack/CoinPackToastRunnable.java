/*
 * Reads panel.host only when run() executes, so the toast's Context is whatever activity the host
 * returns at that moment.
 */
package com.jallalix.game.shop.panel.pack;

import android.widget.Toast;

/**
 * Shows the busy toast for the coin panel.
 */
class CoinPackToastRunnable implements Runnable {
  final CoinPackPanel panel;

  CoinPackToastRunnable(CoinPackPanel coinPackPanel) {
    this.panel = coinPackPanel;
  }

  @Override
  public void run() {
    Toast
        .makeText(this.panel.host.getActivity(), "Another purchase is in progress. Please wait!", Toast.LENGTH_SHORT)
        .show();
  }
}
