/*
 * Sensor callback: in b, while tilt control is enabled, sets the scene's tiltSpeed to evt.a()
 * times SettingStore.TILT_SPEED.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.level.SettingStore;

import org.andengine.input.sensor.a.a;
import org.andengine.input.sensor.a.h;

class TiltSensorListener implements h {
	final GameScene scene;

	TiltSensorListener(GameScene s) {
		scene = s;
	}

	// Not used
	@Override
	public void a(final a evt) {
	}

	@Override
	public void b(final a evt) {
		// With tilt control off, tiltSpeed keeps its last value rather than being reset.
		if (scene.isTiltControlEnabled()) {
			scene.tiltSpeed = evt.a() * SettingStore.TILT_SPEED;
		}
	}
}
