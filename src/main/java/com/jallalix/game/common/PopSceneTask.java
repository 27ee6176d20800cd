/*
 * Runnable that pops the top scene, so the pop can be posted to the handler.
 */
package com.jallalix.game.common;

class PopSceneTask implements Runnable {

	final SceneManager sceneManager;

	PopSceneTask(final SceneManager sceneManager) {
		this.sceneManager = sceneManager;
	}

	@Override
	public void run() {
		sceneManager.popScene();
	}
}
