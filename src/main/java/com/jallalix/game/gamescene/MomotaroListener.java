/*
 * Callback that reports TutorialType.USE_MOMOTARO to the GameScene's handleAchievement each time a
 * fires; b does nothing.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.dialog.TutorialType;

import org.andengine.c.a.l;
import org.andengine.c.c_2;
import org.andengine.f.h.h;

class MomotaroListener implements l {
	final GameScene scene;

	MomotaroListener(GameScene s) {
		scene = s;
	}

	@Override
	public void a(final h modifier, final c_2 item) {
		scene.handleAchievement(TutorialType.USE_MOMOTARO);
	}

	@Override
	public void b(final h modifier, final c_2 item) {
	}
}
