/*
 * Looks up panel.host when run() executes, not when the runnable is built, and uses that activity
 * as the toast's Context.
 */
package com.jallalix.game.shop.panel.pack;

import android.widget.Toast;

/**
 * Shows the busy toast for the hook panel.
 */
class HookPackToastRunnable implements Runnable {
  final HookPackPanel panel;

  HookPackToastRunnable(HookPackPanel hookPackPanel) {
    this.panel = hookPackPanel;
  }

  @Override
  public void run() {
    Toast
        .makeText(this.panel.host.getActivity(), "Another purchase is in progress. Please wait!", Toast.LENGTH_SHORT)
        .show();
  }
}
