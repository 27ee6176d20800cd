/*
 * Drives two lamp sprites cut from the same image, the right one given g(180). positionLamps
 * places them and sets state 2, and startAnimation sets state 1. Each updateLamps(delta) call then
 * moves both by delta until a bound resets state to 0.
 */
package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.fish.SlideHint;
import com.jallalix.game.level.ScreenSettings;

public class LampPanel extends SceneLayer {
	
	private AnimatedSprite leftLamp;
	private AnimatedSprite rightLamp;
	
	private int state;
	
	public LampPanel(ResourceManager resources) {
		org.andengine.d.b.a.a.a.a.j texturePack = resources.getTexturePack("8888-texture.xml");
		leftLamp = new AnimatedSprite(texturePack, "nen_den.png");
		rightLamp = new AnimatedSprite(texturePack, "nen_den.png");
		rightLamp.g(180);
		attachChild(leftLamp);
		attachChild(rightLamp);
		
		texturePack = resources.getTexturePack("gamescene-common.xml");
		hintView = new SlideHint(texturePack);
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public float getMinX() {
		return 0;
	}

	@Override
	public float getMaxX() {
		return 0;
	}

	public void updateLamps(float delta)
	{
		float posY = leftLamp.e_();
		
		switch(state)
		{
		case 1:
			posY -= delta;
			leftLamp.a_(leftLamp.d_(), posY);
			rightLamp.a_(rightLamp.d_(), posY);
			// State 1 checks after moving, so the last step may end past designHeight.
			if (leftLamp.getBottom() >= ScreenSettings.designHeight)
			{
				state = 0;
			}
			break;
		case 2:
			posY -= delta;
			// State 2 checks one step ahead and snaps posY to leftLamp.u()/2, the value
			// positionLamps gives with bottom 0, so the lamps stop there instead of overshooting.
			if (leftLamp.getBottom() - delta <=0)
			{
				state = 0;
				posY = leftLamp.u()/2;
			}
			leftLamp.a_(leftLamp.d_(), posY);
			rightLamp.a_(rightLamp.d_(), posY);
			break;
		}
	}
	SlideHint hintView;
	public void positionLamps(float centreX, float bottom)
	{
		state = 2;
		leftLamp.a_(leftLamp.t()/2 - 15*ScreenSettings.scale, leftLamp.u()/2+ bottom);
		rightLamp.a_(ScreenSettings.designWidth - rightLamp.t()/2 + 15*ScreenSettings.scale, rightLamp.u()/2 + bottom);
	}

	public void startAnimation() {
		state = 1;
	}
	
	public int getState()
	{
		return this.state;
	}
}
