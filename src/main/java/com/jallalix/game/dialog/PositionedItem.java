/*
 * Holds a FishRoom, a Vector2 and a Fish together; position and fish stay public and reassignable.
 */
package com.jallalix.game.dialog;

import com.badlogic.gdx.math.Vector2;
import com.jallalix.game.fish.Fish;

class PositionedItem{
	final FishRoom scene;
	public Vector2 position;
	public Fish fish;
	public PositionedItem(FishRoom scene, Vector2 position, Fish fish){
		this.scene = scene;
		this.position = position;
		this.fish = fish;
	}
}
