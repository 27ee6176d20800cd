/*
 * The interface's b casts the item to c_2 and calls the scene character's c with v()*0.7 and
 * w()*0.5; its a reaches only the empty c_2 overload of b.
 */
package com.jallalix.game.dialog;

import org.andengine.c.c_2;

class ShrinkCharacterCallback implements org.andengine.f.h.j {
	final FishRoom scene;
	ShrinkCharacterCallback(FishRoom scene){
		this.scene = scene;
	}

	@Override
	public void a(org.andengine.f.h.h pModifier, Object pItem) {
		b(pModifier, (c_2) pItem);
	}
	
	public void a(org.andengine.f.h.h pModifier, c_2 pItem) {
		scene.character.c(scene.character.v()*0.7f, scene.character.w()*0.5f);
	}

	@Override
	public void b(org.andengine.f.h.h pModifier, Object pItem) {
		a(pModifier, (c_2) pItem);
	}

	public void b(org.andengine.f.h.h pModifier, c_2 pItem) {}

}
