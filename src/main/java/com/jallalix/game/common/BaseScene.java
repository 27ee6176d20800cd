/*
 * Base class for scenes driven by SceneManager, which calls the empty lifecycle hooks in this
 * order when showing a scene: onShowScene, onLoadScene, onCreateScene. It calls onSuspendScene and
 * onResumeScene around a scene stacked above, and onExitScene then onHideScene on a pop.
 */
package com.jallalix.game.common;

import com.jallalix.game.gamescene.ResourceManager;

import org.andengine.c.a_2;

public class BaseScene extends a_2 {

	protected ResourceManager resources;
	public SceneManager sceneManager;

	public BaseScene() {

	}

	public BaseScene(final ResourceManager res) {
		resources = res;
	}

	public void onCreateScene() {

	}

	public void onShowScene() {

	}

	@Override
	public void a(final float red, final float green, final float blue) {
		super.a(red, green, blue);
		// Passes the same three values to each child, so the children follow the scene.
		for (int i = 0; i < al(); i++) {
			o(i).a(red, green, blue);
		}
	}

	public void onLoadScene() {
		// SceneManager gives a scene without resources the shared ResourceManager before this
		// runs, so resources is set here.
		resources.release();
	}

	public void setResources(final ResourceManager res) {
		resources = res;
	}

	public void onHideScene() {

	}

	public void onSuspendScene() {

	}

	public void onResumeScene() {

	}

	public void onExitScene() {

	}

	public void setSceneManager(final SceneManager sm) {
		sceneManager = sm;
	}

	public ResourceManager getResources() {
		return resources;
	}

	public org.andengine.b.a_2 getEngine() {
		// Null until SceneManager.showScene attaches the manager, and null again after popScene
		// detaches it.
		return sceneManager != null ? sceneManager.getEngine() : null;
	}

	public RootGameActivity getActivity() {
		return sceneManager != null ? sceneManager.getActivity() : null;
	}
}
