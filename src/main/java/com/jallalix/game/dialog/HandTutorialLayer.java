package com.jallalix.game.dialog;

import com.jallalix.game.common.AnimatedSprite;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.Vector22;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.MomotaroFish;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.Vector;

/**
 * Moves the catching hand and its light ray, holds caught fish and drives the shark swing states.
 */
public class HandTutorialLayer extends SceneLayer {
	
	private int state;
	private AnimatedSprite sprites;
	private org.andengine.c.b.a_2 lightRay;
	private FishRoom gameScene;
	private CounterListener listener;
	private SceneLayer fishHolder;
	private Vector fishList;
	private Vector22 handPosition;
	private float waitTimer;
	private float swingTimer;
	private Fish shark;
	
	public HandTutorialLayer(ResourceManager res, FishRoom room) {

		gameScene = room;

		org.andengine.d.b.a.a.a.a.j commonSheet = res.getTexturePack("gamescene-common.xml");

		sprites = new AnimatedSprite(commonSheet);
		sprites.addAnimation("hand", "hand.png");
		sprites.addAnimation("light", "light.png");
		sprites.playAnimation("hand");
		// Scale centre is the sprite's middle so the pulse grows and shrinks in place.
		sprites.e(sprites.t() * .5f, sprites.u() * .5f);
		sprites.a(
			new org.andengine.c.a.o(
				new org.andengine.c.a.ad(
					new org.andengine.c.a.ac(.5f, 1, .93f, .93f, 1),
					new org.andengine.c.a.ac(.5f, .93f, 1, 1, .93f)
				)
			)
		);
		
		fishList = new Vector();
		fishHolder = new SceneLayer();

		lightRay = new org.andengine.c.b.a_2(
				0,
				0,
				0,
				0,
				RootGameActivity.instance.t());
		
		c(lightRay);
		c(sprites);
		c(fishHolder);
	}
	
	/*****************************************************************
	 * Position Setting
	 *****************************************************************/
	
	public float getHandRestY(){
		return sprites.u() / 2 + ScreenSettings.designHeight * 0.55f;
	}
	
	public float getHandLowY(){
		return sprites.u() / 2 + ScreenSettings.designHeight * 0.7f;
	}
	
	public Vector22 getHandPosition() {
		
		final Vector22 offset = ScreenSettings.scaledPoint(0, 17);
		
		// The light starts 17 scaled units below the hand's bottom.
		return new Vector22(sprites.d_(), offset.y + sprites.getBottom());
	}
	
	public void placeHand(float x, float y) {

		a_(0, 0);
		sprites.a_(x, y + sprites.u() / 2);
		Vector22 handPos = getHandPosition();
		lightRay.b(handPos.x,
				handPos.y, handPos.x,
				gameScene.getMaxX());
		clearFish();
		state = 1;
	}

	public void setState(int value) {
		// State 4 ignores a request to go to state 3.
		if(state == 4 && value == 3) return;
		state = value;
		if (value == 5) {
			swingTimer = 0;
		}
	}
	
	public void setListener(CounterListener crlis) {
		listener = crlis;
	}

	public void attachFish(MomotaroFish momotaro) {
		sprites.c(momotaro);
		momotaro.m(-1);
		momotaro.a_(
			ScreenSettings.scaled(80),
			ScreenSettings.scaled(20)
		);
	}
	
	/**
	 * Collects only fish already in state 2, up to SettingStore.maxFish; the listener is told the
	 * count even when the fish is not added, but not once the list is full.
	 */
	public void addFish(Fish fish) {
		if(fish.getKind() == 29){
			shark = fish;
		}
		if (sprites.getCurrentAnimation().compareTo("hand") != 0)
			showSprite("hand");
		if(fishList.size() < SettingStore.maxFish){
			if (fish.getState() == 2) {
				fish.release();
				fishHolder.c(fish);
				fishList.add(fish);
			}
			if (listener != null)
				listener.onFishCount(fishList.size());
		}
	}

	/*****************************************************************
	 * Appearance and Effect Setting
	 *****************************************************************/

	public void showSprite(String sprite_name) {
		sprites.playAnimation(sprite_name);
	}

	public void detachFish(MomotaroFish momotaro) {
		sprites.d(momotaro);
	}

	public void updateState(float elapsed) {
		
		switch (state) {
		case 1:
			// State 1 raises the hand by half the elapsed value per tick until its top reaches 55%
			// of the height, then snaps to rest and goes to state 0.
			if (sprites.e_() - sprites.u() / 2 - elapsed <= ScreenSettings.designHeight * .55f) {
				sprites.a_(sprites.d_(), getHandRestY());
				state = 0;
			} else
				sprites.a_(sprites.d_(), sprites.e_() - 0.5f * elapsed);
			
			handPosition = getHandPosition();
			lightRay.b(handPosition.x, handPosition.y,
					handPosition.x, gameScene.getMaxX());
			break;
		
		case 2:
			// State 2 uses the same upward step, snapping to the low position once the top is at
			// or below 70% of the height.
			if (sprites.e_() - sprites.u() / 2 - elapsed >= ScreenSettings.designHeight * 0.7f)
				sprites.a_(sprites.d_(), getHandLowY());
			else
				sprites.a_(sprites.d_(), sprites.e_() - 0.5f * elapsed);
			
			handPosition = getHandPosition();
			lightRay.b(handPosition.x, handPosition.y,
					handPosition.x, gameScene.getMaxX());
			break;
			
		case 3:
			if (gameScene.getMaxX() <= ScreenSettings.designHeight)
				state = 0;
			handPosition = getHandPosition();
			lightRay.b(handPosition.x, handPosition.y,
					handPosition.x, gameScene.getMaxX());
			if (sprites.e_() - sprites.u() / 2 <= gameScene.getMaxX()) {
				sprites.a_(sprites.d_(), sprites.e_() - elapsed);
			}
			break;
			
		case 5:
			// After one second in state 5 the shark stops and tilts 60 degrees toward its facing;
			// shark must already be set by addFish with a kind-29 fish.
			swingTimer += elapsed;
			if (swingTimer >= 1) {
				waitTimer = 0;
				state = 6;
				shark.stopAnimation();
				if(shark.isFlipped()) {
					shark.g(-60f);
				}else {
					shark.g(60f);
				}
				return;
			}
			break;
			
		case 6:
			waitTimer += elapsed;
			if (waitTimer >= 0.5f) {
				state = 7;
			}
			break;
			
		default:
			break;
		}
	}

	public void moveHorizontally(float delta) {
		
		// Held fish are moved to the hand before it moves, so they trail by one call.
		positionFishOnHand();
		float newX = sprites.d_() + delta;
		// The hand is kept between the sidebar and the content edge.
		if (newX < ScreenSettings.playfieldLeft) {
			newX = ScreenSettings.playfieldLeft;
		}
		if (newX > ScreenSettings.playfieldRight) {
			newX = ScreenSettings.playfieldRight;
		}
		sprites.a_(newX, sprites.e_());
		handPosition = getHandPosition();
		lightRay.b(handPosition.x,
				handPosition.y, handPosition.x, gameScene.getMaxX());
	}
	
	private void clearFish() {
		for (int i = 0; i < fishList.size(); i++) {
			Fish fish = (Fish) fishList.get(i);
			fish.release();
		}
		fishList.removeAllElements();
	}
	
	private void positionFishOnHand() {
		Vector22 handPos = getHandPosition();
		for (int i = 0; i < fishList.size(); i++) {
			Fish fish = (Fish) fishList.get(i);
			if (fish.getKind() == 24) {
				fish.a_(
						handPos.x,
						handPos.y + fish.u() / 2);
			}else if (fish.getKind() == 27) {
				fish.a_(
						handPos.x,
						handPos.y + fish.u() / 2);
			}else if (fish.getKind() == 23) {
				float xPos, yPos;
				if (fish.isFlipped()) {
					xPos = handPos.x + fish.t() / 2;
					yPos = handPos.y + fish.u() / 2;
				} else {
					xPos = handPos.x - fish.t() / 2;
					yPos = handPos.y + fish.u() / 2;
				}
				fish.a_(xPos, yPos);
			}else if (fish.getKind() == 33){
				fish.a_(
					handPos.x,
					handPos.y
				);
			} else {
				float xPos, yPos;
				if (fish.isFlipped()) {
					xPos = handPos.x + fish.t() / 2;
					yPos = handPos.y;
				} else {
					xPos = handPos.x - fish.t() / 2;
					yPos = handPos.y;
				}
				fish.a_(xPos, yPos);
			}
		}
	}
	
	/**
	 * Hands over the held fish and empties the list without releasing them, unlike clearFish.
	 */
	public Vector takeFish() {
		Vector vector = new Vector();
		int size = fishList.size();
		for(int i=0;i<size;i++){
			vector.add(fishList.get(i));
		}
		fishList.clear();
		return vector;
	}
	
	public int getFishCount() {
		return fishList.size();
	}
	
	public String getSpriteName() {
		return sprites.getCurrentAnimation();
	}
	
	@Override
	public float getMinX() {
		return 0;
	}
	
	@Override
	public float getMaxX() {
		return 0;
	}
	
	public int getState() {
		return state;
	}

	public String getCurrentSprite() {
		return sprites.getCurrentAnimation();
	}
}
