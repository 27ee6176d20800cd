/*
 * Layer holding two copies of the water sprite from the premultialpha atlas, placed symmetrically
 * near the left and right edges. Only the right copy is passed true through j.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;

import org.andengine.d.b.a.a.a.a.j;

public class WaterBackground extends SceneLayer {
	private AnimatedSprite leftWater;
	private AnimatedSprite rightWater;

	public WaterBackground(ResourceManager rm) {
		final j atlas = rm.getTexturePack("premultialpha.xml");
		leftWater = new AnimatedSprite(atlas, "water.png");
		// The left copy's x is t()/2 + 5 and the right copy's is designWidth − t()/2 − 5, both
		// mirrored about the center; both are vertically centered at designHeight / 2.
		leftWater.a_(leftWater.t() / 2.0F + 5.0F,
				ScreenSettings.designHeight / 2.0F);
		rightWater = new AnimatedSprite(atlas, "water.png");
		rightWater.a_(ScreenSettings.designWidth - rightWater.t() / 2.0F - 5.0F,
				ScreenSettings.designHeight / 2.0F);
		rightWater.j(true);
		c(leftWater);
		c(rightWater);
	}

	/**
	 * getMinX and getMaxX both return 0.
	 */
	@Override
	public float getMinX() {
		return 0;
	}

	@Override
	public float getMaxX() {
		return 0;
	}
}
