package com.jallalix.game.gamescene;

class EffectListener implements org.andengine.c.a.l {
	final GameScene scene;
	EffectListener(GameScene scene) {
		this.scene = scene;
	}
	@Override
	public void b(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {}
	/**
	 * Runs only when isPurchaseNoticeDue() is true; the cast assumes hookShop is a HookShopPanel.
	 */
	@Override public void a(org.andengine.f.h.h modifier, org.andengine.c.c_2 item) {
		if (scene.isPurchaseNoticeDue()) {
			((com.jallalix.game.shop.hook.HookShopPanel) scene.hookShop).showPurchaseNotice();
		}
	}
}
