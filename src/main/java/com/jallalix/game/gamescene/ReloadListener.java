package com.jallalix.game.gamescene;

class ReloadListener implements org.andengine.c.a.l {
   final ResourceLoadThread loadThread;
   ReloadListener(ResourceLoadThread loadThread) {
		this.loadThread = loadThread;
	}

	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {}
	
	/**
	 * When this finishes, a ReloadTask is queued through loadingScene.sceneManager instead of
	 * calling handleStart() here directly.
	 */
	@Override public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		loadThread.loadingScene.sceneManager.postRunnable(new ReloadTask(this));
	}
}
