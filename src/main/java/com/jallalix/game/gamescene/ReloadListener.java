package com.jallalix.game.gamescene;

class ReloadListener implements org.andengine.c.a.l {
   final ResourceLoadThread screen;
   ReloadListener(ResourceLoadThread screen) {
		this.screen = screen;
	}

	@Override
	public void b(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {}
	
	/**
	 * When this finishes, a ReloadTask is queued through loadingScene.sceneManager instead of
	 * calling handleStart() here directly.
	 */
	@Override public void a(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {
		screen.loadingScene.sceneManager.postRunnable(new ReloadTask(this));
	}
}
