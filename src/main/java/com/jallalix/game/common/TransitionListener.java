/*
 * Listens to the timed effect that switchScene starts on the current scene. The engine's two
 * callbacks forward to onFadeOutStarted and onFadeOutFinished. When the effect ends, it posts a
 * pop of the old scene and then a show of the new one, which the handler runs in that order.
 */
package com.jallalix.game.common;

import org.andengine.c.c_2;

class TransitionListener implements org.andengine.c.a.l {

	final SceneManager sceneManager;
	private final BaseScene scene;

	TransitionListener(final SceneManager sceneManager, final BaseScene scene) {
		this.sceneManager = sceneManager;
		this.scene = scene;
	}

    @Override
    public void a(org.andengine.f.h.h transition, Object data) {
        onFadeOutFinished(transition,(c_2)data);
    }

    public void onFadeOutStarted(org.andengine.f.h.h transition, c_2 outScene) {
				sceneManager.currentScene.g(true);
			}



	@Override
    public void b(org.andengine.f.h.h transition, Object data) {
        onFadeOutStarted(transition,(c_2)data);
    }

    public void onFadeOutFinished(org.andengine.f.h.h transition, c_2 outScene) {
				sceneManager.popSceneLater();
				sceneManager.setScene(scene);
			}
}
