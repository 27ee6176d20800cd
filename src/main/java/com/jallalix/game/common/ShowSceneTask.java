/*
 * Runnable posted by SceneManager.setScene that later shows the given scene through doShowScene,
 * which pushes it and runs its show hooks.
 */
package com.jallalix.game.common;

class ShowSceneTask implements Runnable {

	final SceneManager sceneManager;
	private final BaseScene scene;

	ShowSceneTask(final SceneManager sceneManager, final BaseScene scene) {
		this.sceneManager = sceneManager;
		this.scene = scene;
	}

	@Override
	public void run() {
		SceneManager.doShowScene(sceneManager, scene);
	}
}
