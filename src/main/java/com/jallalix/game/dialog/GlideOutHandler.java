/*
 * Uses the same dispatch as GlideEndHandler: only the modifier's b callback has an effect. It
 * reaches the typed a, which sets DORAEMON2_HAPPY and repositions the character, while a goes to
 * the empty typed b.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.level.ScreenSettings;
import org.andengine.c.c_2;

class GlideOutHandler implements org.andengine.f.h.j {
	final FishRoom scene;
	private final float baseY;
	private final float offsetY;
	GlideOutHandler(FishRoom scene, float baseY, float offsetY){
		this.scene = scene;
		this.baseY = baseY;
		this.offsetY = offsetY;
	}
	@Override
	public void a(org.andengine.f.h.h pModifier, Object pItem) {
		b(pModifier, (c_2) pItem);
	}
	public void a(org.andengine.f.h.h pModifier, c_2 pItem) {
		scene.character.setAnimation("DORAEMON2_HAPPY");
		scene.character.c(scene.character.v()*0.8f, scene.character.w()*0.5f);
		scene.character.g(30f);
		scene.character.e(scene.character.d_()-ScreenSettings.scaled(30));
		// Unlike GlideEndHandler, there is no 50-unit lift: baseY 400, w() 100 and offsetY 10 pass
		// 400 - 50 + 10 = 360.
		scene.character.f(baseY-scene.character.w()/2+offsetY);
	}
	@Override
	public void b(org.andengine.f.h.h pModifier, Object pItem) {
		a(pModifier, (c_2) pItem);
	}
	public void b(org.andengine.f.h.h pModifier, c_2 pItem) {
		
	}

}
