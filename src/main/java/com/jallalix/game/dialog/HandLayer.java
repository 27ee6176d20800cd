/*
 * Draws the player's hand with a light ray and carries caught fish in fishHolder, moving through
 * numbered states that updateState steps. placeHand starts a round: it empties the carried list
 * and sets state 1, which steps toward the rest height and then settles in state 0. The ray is
 * redrawn after every move, from getHandPosition to fishRoom.getMaxX(), and carried fish are lined
 * up again on each horizontal move. States 5 to 7 time a shark sequence, which needs shark to have
 * been set by addFish.
 */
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

public class HandLayer extends SceneLayer {
	
	/**
	 * Values used here: 1 and 2 step toward getHandRestY and getHandLowY, and 3 tracks
	 * fishRoom.getMaxX(). 5 and 6 run timers that end in 7, and 0 follows 1 or 3. updateState does
	 * nothing for 0, 4 or 7.
	 */
	private int state;
	private AnimatedSprite handSprite;
	private org.andengine.c.b.a_2 lightRay;
	private FishRoom fishRoom;
	private CounterListener listener;
	private SceneLayer fishHolder;
	private Vector fishList;
	private Vector22 handPosition;
	private float waitTimer;
	private float swingTimer;
	/**
	 * Set by addFish for kind 29 and read in state 5; a shark must have been added before state 5
	 * runs for one second.
	 */
	private Fish shark;
	
	public HandLayer(ResourceManager res, FishRoom room) {

		fishRoom = room;

		org.andengine.d.b.a.a.a.a.j commonSheet = res.getTexturePack("gamescene-common.xml");

		handSprite = new AnimatedSprite(commonSheet);
		handSprite.addAnimation("hand", "hand.png");
		handSprite.addAnimation("light", "light.png");
		handSprite.playAnimation("hand");
		handSprite.e(handSprite.t() * .5f, handSprite.u() * .5f);
		handSprite.a(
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
		c(handSprite);
		c(fishHolder);
	}
	
	/*****************************************************************
	 * Position Setting
	 *****************************************************************/
	
	public float getHandRestY(){
		// Example: designHeight 800 and u() 100 give 50 + 440 = 490. getHandLowY uses 0.7 instead,
		// which gives 610.
		return handSprite.u() / 2 + ScreenSettings.designHeight * 0.55f;
	}
	
	public float getHandLowY(){
		return handSprite.u() / 2 + ScreenSettings.designHeight * 0.7f;
	}
	
	public Vector22 getHandPosition() {
		
		final Vector22 offset = ScreenSettings.scaledPoint(0, 17);
		
		// The point lies 17 scaled units past getBottom(), at the sprite's d_().
		return new Vector22(handSprite.d_(), offset.y + handSprite.getBottom());
	}
	
	public void placeHand(float x, float y) {

		a_(0, 0);
		handSprite.a_(x, y + handSprite.u() / 2);
		Vector22 handPos = getHandPosition();
		lightRay.b(handPos.x,
				handPos.y, handPos.x,
				fishRoom.getMaxX());
		// An empty carried list and state 1 make each placement start a fresh round.
		clearFish();
		state = 1;
	}

	public void setState(int value) {
		// A request for state 3 is ignored while in state 4, and entering 5 restarts the swing
		// timer.
		if(state == 4 && value == 3) return;
		state = value;
		if (value == 5) {
			swingTimer = 0;
		}
	}
	
	public void setListener(CounterListener counterListener) {
		listener = counterListener;
	}

	public void attachFish(MomotaroFish momotaro) {
		handSprite.c(momotaro);
		momotaro.m(-1);
		momotaro.a_(
			ScreenSettings.scaled(80),
			ScreenSettings.scaled(20)
		);
	}
	
	public void addFish(Fish fish) {
		// Kept as shark even when the list is already full.
		if(fish.getKind() == 29){
			shark = fish;
		}
		if (handSprite.getCurrentAnimation().compareTo("hand") != 0)
			showSprite("hand");
		// The listener gets the count whenever there is room, even if the fish was not in state 2
		// and so was not added.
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

	public void showSprite(String name) {
		handSprite.playAnimation(name);
	}

	public void detachFish(MomotaroFish momotaro) {
		handSprite.d(momotaro);
	}

	public void updateState(float elapsed) {
		
		switch (state) {
		case 1:
			// Stops once e_() - u()/2 minus elapsed reaches 55% of designHeight, then snaps to
			// getHandRestY and drops to state 0. Otherwise it passes e_() minus half of elapsed to
			// a_.
			if (handSprite.e_() - handSprite.u() / 2 - elapsed <= ScreenSettings.designHeight * .55f) {
				handSprite.a_(handSprite.d_(), getHandRestY());
				state = 0;
			} else
				handSprite.a_(handSprite.d_(), handSprite.e_() - 0.5f * elapsed);
			
			handPosition = getHandPosition();
			lightRay.b(handPosition.x, handPosition.y,
					handPosition.x, fishRoom.getMaxX());
			break;
		
		case 2:
			// Mirrors case 1 against 70% of designHeight and getHandLowY, but stays in state 2.
			if (handSprite.e_() - handSprite.u() / 2 - elapsed >= ScreenSettings.designHeight * 0.7f)
				handSprite.a_(handSprite.d_(), getHandLowY());
			else
				handSprite.a_(handSprite.d_(), handSprite.e_() - 0.5f * elapsed);
			
			handPosition = getHandPosition();
			lightRay.b(handPosition.x, handPosition.y,
					handPosition.x, fishRoom.getMaxX());
			break;
			
		case 3:
			// Falls to state 0 once fishRoom.getMaxX() is within designHeight, yet still finishes
			// this frame's ray update.
			if (fishRoom.getMaxX() <= ScreenSettings.designHeight)
				state = 0;
			handPosition = getHandPosition();
			lightRay.b(handPosition.x, handPosition.y,
					handPosition.x, fishRoom.getMaxX());
			if (handSprite.e_() - handSprite.u() / 2 <= fishRoom.getMaxX()) {
				handSprite.a_(handSprite.d_(), handSprite.e_() - elapsed);
			}
			break;
			
		case 5:
			swingTimer += elapsed;
			// After one second the shark's animation stops and it gets g(-60) or g(60) by its
			// facing. State 6 then waits 0.5 s before state 7.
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
		
		// Lines up carried fish before the move, so they use the previous hand position and trail
		// one call behind.
		positionFishOnHand();
		float newX = handSprite.d_() + delta;
		// Example: with playfieldLeft 40, x 50 and delta -30, the result 20 is clamped to 40.
		if (newX < ScreenSettings.playfieldLeft) {
			newX = ScreenSettings.playfieldLeft;
		}
		if (newX > ScreenSettings.playfieldRight) {
			newX = ScreenSettings.playfieldRight;
		}
		handSprite.a_(newX, handSprite.e_());
		handPosition = getHandPosition();
		lightRay.b(handPosition.x,
				handPosition.y, handPosition.x, fishRoom.getMaxX());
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
			// Kinds 24 and 27 sit at the hand x, offset by half their u(). Kind 23 also gets a
			// half-t() sideways offset on the side given by isFlipped. Kind 33 goes exactly on the
			// hand point, and every other kind gets only the sideways offset.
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
	
	public Vector takeFish() {
		// Copies into a new Vector before clearing, so the caller's result survives the clear and
		// the hand then counts zero fish.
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
		return handSprite.getCurrentAnimation();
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
		return handSprite.getCurrentAnimation();
	}
}
