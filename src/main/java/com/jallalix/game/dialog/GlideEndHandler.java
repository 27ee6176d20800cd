/*
 * Acts only on the modifier's b callback. The Object b forwards to the typed a, which sets the
 * DORAEMON2_HORRIBLE animation and repositions the character from baseY and offsetY. The Object a
 * reaches only the empty typed b.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.level.ScreenSettings;
import org.andengine.c.c_2;

class GlideEndHandler implements org.andengine.f.h.j {
	final FishRoom scene;
	private final float baseY;
	private final float offsetY;
	GlideEndHandler(FishRoom scene, float baseY, float offsetY){
		this.scene = scene;
		this.baseY = baseY;
		this.offsetY = offsetY;
	}
	@Override
	public void a(org.andengine.f.h.h pModifier, Object pItem) {
		b(pModifier, (c_2) pItem);
	}
	public void a(org.andengine.f.h.h pModifier, c_2 pItem) {
		scene.character.setAnimation("DORAEMON2_HORRIBLE");
		scene.character.g(0f);
		scene.character.c(scene.character.v()*0.2f, scene.character.w()*0.95f);
		scene.character.e(scene.character.d_()+scene.character.v()/2);
		// With scale 1, baseY 400, w() 100 and offsetY 0, this passes 400 - 50 - 50 + 0 = 300.
		scene.character.f(baseY-scene.character.w()/2-ScreenSettings.scaled(50)+offsetY);
	}
	
	@Override
	public void b(org.andengine.f.h.h pModifier, Object pItem) {
		a(pModifier, (c_2) pItem);
	}
	public void b(org.andengine.f.h.h pModifier, c_2 pItem) {
		
	}

}
