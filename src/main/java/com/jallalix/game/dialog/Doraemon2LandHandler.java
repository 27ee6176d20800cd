/*
 * Implements l with crossed forwarding. The Object b callback reaches the typed a, which sets
 * DORAEMON2_FALL on scene.character and recomputes its values from baseY and offsetY. The Object a
 * callback reaches the typed b, which is empty.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.level.ScreenSettings;
import org.andengine.c.c_2;

class Doraemon2LandHandler implements org.andengine.c.a.l {
	final FishRoom scene;
	private final float baseY;
	private final float offsetY;
	Doraemon2LandHandler(FishRoom scene, float baseY, float offsetY){
		this.scene = scene;
		this.baseY = baseY;
		this.offsetY = offsetY;
	}
	@Override
	public void a(org.andengine.f.h.h pModifier, Object pItem) {
		b(pModifier, (c_2) pItem);
	}
	public void a(org.andengine.f.h.h pModifier, c_2 pItem) {
		scene.character.setAnimation("DORAEMON2_FALL");
		scene.character.g(0f);
		scene.character.e(scene.character.d_()-ScreenSettings.scaled(60));
		// Example, ignoring scaling: baseY 400, w() 100 and offsetY 10 give 400 - 50 + 10 - 26 =
		// 334.
		scene.character.f(baseY-scene.character.w()/2+offsetY-ScreenSettings.scaled(26));
	}
	@Override
	public void b(org.andengine.f.h.h pModifier, Object pItem) {
		a(pModifier, (c_2) pItem);
	}
	public void b(org.andengine.f.h.h pModifier, c_2 pItem) { }

}
