package com.jallalix.game.gamescene;

class RetryListener implements org.andengine.c.a.l {
	private final boolean cakeBought;
	final GameScene scene; 
    RetryListener(GameScene scene, boolean cakeBought) {
		this.scene = scene;
		this.cakeBought = cakeBought;
	}

	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {}
	
	/**
	 * Clears exchangeDelay before hiding noHooksBox; with a cake bought, continuePlay() runs only when
	 * canUseCake() holds, otherwise settleWithoutCake() runs.
	 */
	@Override public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {		
		scene.exchangeDelay = null;
		scene.hideInfoBox(scene.noHooksBox);
		if (cakeBought) {
			if(scene.canUseCake()){
				scene.continuePlay();
			}
		} else {
			scene.settleWithoutCake();
		}
	}
}
