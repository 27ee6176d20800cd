/*
 * Keeps the live fish in one Vector and drives them from outside. applyTilt shifts every uncaught
 * fish by the tilt and adds the tilt to elapsedDistance. FishLayerTicker then prunes out-of-range
 * fish and spawns singles and schools, and collectCaught sorts out the fish touching the hand. The
 * sign of the last tilt, kept in fishMovingDown, picks both the spawn generator and which vertical
 * edge counts as gone. reset must run first: it sets phase to 1, and without it applyTilt neither
 * moves fish nor turns spawning on.
 */
package com.jallalix.game.dialog;

import android.util.Log;

import com.jallalix.game.common.Collision;
import com.jallalix.game.fish.ArcFish;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.FishSpawner;
import com.jallalix.game.fish.MomotaroFish;
import com.jallalix.game.gamescene.GameScene;
import com.jallalix.game.gamescene.ResourceManager;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.Random;
import java.util.Vector;

public class FishLayer extends SceneLayer {

	private Vector fishes;
	private ResourceManager resources;
	private int phase;
	private float spawnTimer;
	private boolean fishMovingDown;
	private float elapsedDistance;
	/**
	 * Distance at the last school attempt; spawnSchool measures the change in elapsedDistance from
	 * here.
	 */
	private float lastSpawnDistance = 0;
	private Random random = new Random();
	GameScene scene;

	/**
	 * Gates both spawn paths. It is set true by applyTilt in phase 1, false in phase 2, false by
	 * reset, or to any value by setSpawning.
	 */
	private boolean spawning;
	public FishLayer(ResourceManager res, GameScene scene) {

		this.scene = scene;
		fishes = new Vector();
		resources = res;
		res.getTexturePack("fish.xml");
		fishMovingDown = false;
		// The a_ of FishLayerTicker calls back into this layer on each tick to prune and spawn.
		a(new FishLayerTicker(this));
	}

	@Override
	public float getMinX() {
		return 0;
	}

	@Override
	public float getMaxX() {
		return 0;
	}

	public void applyTilt(float tilt) {
		// A tilt of exactly 0 counts as moving down.
		if (tilt > 0)
			fishMovingDown = false;
		else
			fishMovingDown = true;

		switch (phase) {
		case 1:
			// elapsedDistance is signed, so tilting back reduces it, and with it the distance
			// value passed to the spawners.
			elapsedDistance += tilt;
			for (int i = 0; i < fishes.size(); i++) {
				Fish fish = (Fish) fishes.get(i);
				// Don't move caught fish
				if (fish.getState() != 2) {
					fish.a_(fish.d_(), fish.e_() - tilt);
				}
			}
			// Re-enabled on every tilt in phase 1, so a setSpawning(false) lasts only until the
			// next applyTilt.
			spawning = true;
			break;
		case 2:
			spawning = false;
			for (int i = 0; i < fishes.size(); i++) {
				Fish fish = (Fish) fishes.get(i);
				// Don't move caught fish
				if (fish.getState() != 2) {
					fish.a_(fish.d_(), fish.e_() - tilt);
				}
			}
			break;

		default:
			break;
		}
	}

	void removeOffscreenFish() {
		// Fish are collected first and removed afterwards, because removing inside the indexed
		// loop would shift the Vector and skip the next fish.
		Vector toRemove = new Vector();
		for (int i = 0; i < fishes.size(); i++) {
			Fish fish = (Fish) fishes.get(i);
			// Remove fish that are out of horizontal bounds
			if (fish.d_() < -fish.t()
					|| fish.d_() > ScreenSettings.designWidth + fish.t()) {
				toRemove.add(fish);
			} else {
				// Remove downward-swimming fish that are below the bottom
				if (fishMovingDown) {
					if (fish.e_() > ScreenSettings.designHeight * 2
							+ fish.u() / 2)
						toRemove.add(fish);
				}
				// Remove upward-swimming fish that are above the top
				else {
					if (fish.e_() < -ScreenSettings.designHeight - fish.u() / 2)
						toRemove.add(fish);
				}
			}
		}

		for (int i = 0; i < toRemove.size(); i++) {
			Fish fish = (Fish) toRemove.get(i);
			// Kinds 33, 34 and 35 are never pruned here; they stay in the list even when out of
			// range.
			if (fish.getKind() != 33
					&& fish.getKind() != 34
					&& fish.getKind() != 35) {
				fishes.remove(fish);
				fish.setRemoved(true);
				fish.release();
			}
		}
		toRemove.clear();
	}

	public void updateSpawns(float dt) {

		// Spawn periodically
		spawnTimer += dt;
		// spawnTimer keeps growing while spawning is off. The first tick after spawning resumes
		// therefore spawns at once if 0.4 s have passed.
		if (spawning && spawnTimer >= 0.4f) {
			spawnTimer = 0;
			if (!fishMovingDown) {
				// Distance is scaled by 1.3 before it reaches the spawner. A null result means
				// nothing spawns this tick, but the timer has already been reset.
				Fish newFish = FishSpawner.createAlternatingFish(resources,
						elapsedDistance * 1.3f);
				if (newFish != null) {
					this.c(newFish);
					fishes.add(newFish);
				}
			} else {
				Fish newFish = FishSpawner.createFish(resources,
						elapsedDistance * 1.3f);
				if (newFish != null) {
					this.c(newFish);
					fishes.add(newFish);
				}
			}
		}
	}

	public void reset() {
		clearFish();
		lastSpawnDistance = 0;
		// Phase 1 lets the next applyTilt move fish and switch spawning back on.
		phase = 1;
		elapsedDistance = 0;
		spawnTimer = 0;
		spawning = false;
	}

	/**
	 * Tries a school each time the distance changes by at least 4 METRE since the last
	 * try; the marker advances even when the random roll fails.
	 */
	public void spawnSchool(float elapsed) {
		if (spawning
				&& Math.abs(elapsedDistance - lastSpawnDistance)
						/ SettingStore.METRE >= 4f) {
			lastSpawnDistance = elapsedDistance;
			// Example: speed 400 gives 400/800*0.1 + 0.65 = 0.70, and speed 0 gives 0.65. A
			// negative elapsedDistance lowers the chance further.
			float speed = elapsedDistance * 1.3f
					/ SettingStore.METRE;
			float chance = speed / 800 * 0.100000024f + 0.65f;
			if (random.nextFloat() < chance) {
				if (!fishMovingDown) {
					// The boolean passes the current direction to createSchool: false while not
					// moving down, true while moving down.
					Vector school = FishSpawner.createSchool(resources,
							elapsedDistance * 1.3f,
							false);
					if (school != null) {
						for (int i = 0; i < school.size(); i++) {
							fishes.add(school.get(i));
							this.c((org.andengine.c.c_2) school
									.get(i));
						}
					}
				} else {
					Vector school = FishSpawner.createSchool(resources,
							elapsedDistance * 1.3f,
							true);
					if (school != null) {
						for (int i = 0; i < school.size(); i++) {
							fishes.add(school.get(i));
							this.c((org.andengine.c.c_2) school
									.get(i));
						}
					}
				}
			}
		}
	}

	public void clearFish() {
		Log.w("FishLayer", "remove all fish");
		// Releases each fish, then empties the list so later ticks and hit tests no longer see
		// them.
		for (int i = 0; i < fishes.size(); i++) {
			Fish fish = (Fish) fishes.get(i);
			fish.release();
		}
		fishes.clear();
	}

	public void spawnShark() {
		Fish newFish = FishSpawner.createSharkAt(resources, 0,
				-ScreenSettings.designHeight);
		this.c(newFish);
		fishes.add(newFish);
		SettingStore.logWarning("addSharkOnScenario");
	}

	public void releaseFish(Fish fish) {
		// Only fish in state 1 are taken; all others, including caught ones in state 2, are left
		// as they are.
		if (fish.getState() == 1) {
			fish.release();
			fish.setState(2);
			fishes.remove(fish);
		}
	}

	public void setSpawning(boolean spawning) {
		this.spawning = spawning;
	}

	public void addSpecial(MomotaroFish fish) {
		// Registered both through c() and in fishes, so the ticker and collectCaught treat it like
		// any other fish; removeSpecial undoes both.
		this.c(fish);
		fishes.add(fish);
	}
	public void removeSpecial(MomotaroFish fish) {
		this.d(fish);
		fishes.remove(fish);
	}

	/**
	 * Returns only fish of kind 29 or lower, and those stay in fishes. Kind 31 and MomotaroFish
	 * hits are handled here and dropped from the list.
	 */
	public Vector collectCaught(HandLayer hand) {
		Vector caughtFish = new Vector();
		Vector toRemove = new Vector();
		for (int i = 0; i < fishes.size(); i++) {
			Fish fish = (Fish) fishes.get(i);
			if (fish.getState() == 1
					&& Collision.isHitByItem(hand, fish)) {
				if(fish.getKind() <= 29)
				caughtFish.add(fish);
				// A kind 31 fish must be an ArcFish or the cast fails. It goes to scene.content
				// and swims out with a CatchSoundListener that pays one coin when the exit ends.
				if (fish.getKind() == 31) {
					fish.setState(2);
					fish.release();
					toRemove.add(fish);
					scene.content.c(fish);
					((ArcFish) fish).swimOut(new CatchSoundListener(this));
				}
				if(fish instanceof MomotaroFish){
					scene.onMomotaroCaught((MomotaroFish) fish);
					toRemove.add(fish);
				}
			}
		}
		// Removed after the loop for the same index-shift reason as in removeOffscreenFish.
		for (int i = 0; i < toRemove.size(); i++)
			fishes.remove(toRemove.get(i));
		return caughtFish;
	}

	public boolean isSharkApproaching(float px, float py) {
		boolean result = false;
		for (int i = 0; i < fishes.size(); i++) {
			Fish fish = (Fish) fishes.get(i);
			// Checks only sharks of kind 29 in state 1 and returns true at the first one inside
			// both windows. The horizontal window depends on facing: unflipped uses d_() +
			// scaled(50) against playfieldLeft and d_() + v()/2 against playfieldRight, and
			// flipped mirrors both offsets.
			if (fish.getKind() == 29
					&& fish.getState() == 1) {
				if (fish.e_() - fish.w() / 2 < py
						&& fish.e_() > -fish.w() / 2) { // the shark vertical
														// position is overlap
														// player
					if (!fish.flipped
							&& (fish.d_() + ScreenSettings.scaled(50)) > ScreenSettings.playfieldLeft
							&& (fish.d_() + fish.v() / 2) < ScreenSettings.playfieldRight) {
						result = true;
						break;
					} else if (fish.flipped
							&& (fish.d_() - fish.v() / 2) > ScreenSettings.playfieldLeft
							&& (fish.d_() - ScreenSettings.scaled(50)) < ScreenSettings.playfieldRight) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
}
