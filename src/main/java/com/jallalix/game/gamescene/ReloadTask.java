/*
 * Runnable that calls handleStart() on the loading scene reached through its owning
 * ReloadListener.
 */
package com.jallalix.game.gamescene;

class ReloadTask implements Runnable {
	final ReloadListener owner;
	ReloadTask(ReloadListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadThread.loadingScene.handleStart();
	}
}
