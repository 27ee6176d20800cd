package com.jallalix.game.gamescene;

class RetryListener implements org.andengine.c.a.l {
	private final boolean retry;
	final GameScene scene; 
    RetryListener(GameScene scene, boolean retry) {
		this.scene = scene;
		this.retry = retry;
	}

	@Override
	public void b(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {}
	
	/**
	 * Clears exchangeDelay before b(f); retry calls az() only when z() holds, otherwise K() runs.
	 */
	@Override public void a(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {		
		scene.exchangeDelay = null;
		scene.b(scene.noHooksBox);
		if (retry) {
			if(scene.z()){
				scene.az();
			}
		} else {
			scene.K();
		}
	}
}
