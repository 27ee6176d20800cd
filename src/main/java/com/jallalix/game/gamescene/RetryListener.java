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
	 * Clears exchangeDelay before hiding noHooksBox; retry calls continuePlay() only when canUseCake()
	 * holds, otherwise settleWithoutCake() runs.
	 */
	@Override public void a(org.andengine.f.h.h pScene, org.andengine.c.c_2 pScreen) {		
		scene.exchangeDelay = null;
		scene.hideInfoBox(scene.noHooksBox);
		if (retry) {
			if(scene.canUseCake()){
				scene.continuePlay();
			}
		} else {
			scene.settleWithoutCake();
		}
	}
}
