/*
 * Static cache of music tracks and sound effects keyed by file name, loaded from the 'mfx/' folder
 * through the engine's music and sound factories. init must run first: it sets the activity,
 * creates the maps and reads the volumes and on/off flags from the activity's private preferences.
 * saveSettings writes those values back. Each play or stop call loads its file on first use, so a
 * name is loaded once and then reused. loadMusic and loadEffect return null when loading fails.
 */
package com.jallalix.game.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallalix.game.gamescene.AudioController;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.a.c.a_2;

public class SoundManager {

	private static RootGameActivity activity;

	private static HashMap musicTracks;

	private static HashMap soundEffects;

	private static HashMap cache;

	private static float musicVolume;

	private static float soundVolume;

	private static boolean musicOn;

	private static boolean effectOn;

	/**
	 * Returns the cached track, or loads it, sets it looping at the current musicVolume and caches
	 * it. On IOException nothing is cached, so the next call tries again.
	 */
	public static AudioController loadMusic(final String musicName) {
		AudioController track = (AudioController) musicTracks.get(musicName);
		if (null == track) {
			try {
				final org.andengine.a.b.a_2 music = org.andengine.a.b.b
						.a(activity.g().j(),
								activity,
								musicName);
				track = new AudioController(music);
				musicTracks.put(musicName, track);
				track.setLooping(true);
				track.setVolume(musicVolume);
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		return track;
	}

	/**
	 * Drops only the activity; the maps and loaded sounds stay. Loading an uncached name or
	 * calling saveSettings then needs init to run again first.
	 */
	public static void release() {
		activity = null;
	}

	public static void init(final RootGameActivity activity) {
		SoundManager.activity = activity;

		musicTracks = new HashMap();
		soundEffects = new HashMap();
		cache = new HashMap();

		// Base path of the sound factory for small audio files
		org.andengine.a.c.b.a("mfx/");

		// Base path of the music factory for large audio files
		org.andengine.a.b.b.a("mfx/");

		// Retrieve sound settings
		final SharedPreferences prefs = activity
				.getPreferences(Context.MODE_PRIVATE);

		// Retrieve saved values with default volumes and default on
		musicVolume = prefs.getFloat("musicVolume", 1.0f);
		soundVolume = prefs.getFloat("soundVolume", 0.8f);
		musicOn = prefs.getBoolean("musicOn", true);
		effectOn = prefs.getBoolean("effectOn", true);
	}

	/**
	 * looping is unboxed, so passing null throws. A sound that failed to load also throws here.
	 */
	public static void playEffect(final String soundName,
			final Boolean looping) {
		// When effects are off, nothing is loaded or played.
		if (effectOn) {
			final a_2 sound = loadEffect(soundName);
			// Looping and volume are set on each play, overriding settings made in preloadSounds,
			// such as looping on AutoDrill.mp3 and 0.6 volume on Coins3.wav.
			sound.a(looping.booleanValue());
			sound.a(soundVolume);
			sound.d();
		}
	}

	/**
	 * Only changes the flag in memory; saveSettings must be called to keep it across runs.
	 */
	public static void setEffectOn(final boolean on) {
		effectOn = on;
	}

	public static a_2 loadEffect(
			final String soundName) {
		// One sound object is held per name, so replaying a name reuses the same object.
		a_2 sound = (a_2) soundEffects.get(soundName);
		if (null == sound) {
			try {
				sound = org.andengine.a.c.b
						.a(activity.g().i(),
								activity,
								soundName);
				soundEffects.put(soundName, sound);
				sound.a(soundVolume);
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		return sound;
	}

	public static void saveSettings() {
		final SharedPreferences.Editor editor = activity
				.getPreferences(Context.MODE_PRIVATE)
				.edit();
		editor.putFloat("musicVolume", musicVolume);
		editor.putFloat("soundVolume", soundVolume);
		editor.putBoolean("musicOn", musicOn);
		editor.putBoolean("effectOn", effectOn);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.commit();
	}

	public static void playMusic(final String musicName) {
		final AudioController track = loadMusic(musicName);
		// When music is off the track still starts, but with its player volume set to 0.
		if (musicOn) {
			track.getPlayer().a(musicVolume);
		} else {
			track.getPlayer().a(0);
		}
		track.play();
	}

	public static boolean isEffectOn() {
		return effectOn;
	}

	/**
	 * Resumes the paused effects and every track that is not playing. pauseAll pauses the effects
	 * and the tracks that are playing.
	 */
	public static void resumeAll() {
		Iterator iter = soundEffects.values().iterator();
		while (iter.hasNext()) {
			a_2 sound = (a_2) iter.next();
			sound.f();
		}

		iter = musicTracks.values().iterator();
		while (iter.hasNext()) {
			AudioController track = (AudioController) iter.next();
			if (track.isPlaying()) {
				continue;
			}
			track.resume();
		}
	}

	public static void playEffectOnce(final String effectName) {
		playEffect(effectName, false);
	}

	public static void pauseAll() {
		Iterator iter = soundEffects.values().iterator();
		while (iter.hasNext()) {
			a_2 sound = (a_2) iter.next();
			sound.e();
		}

		iter = musicTracks.values().iterator();
		while (iter.hasNext()) {
			AudioController track = (AudioController) iter.next();
			if (!track.isPlaying()) {
				continue;
			}
			track.pause();
		}
	}

	public static void stopEffect(final String soundName) {
		final a_2 sound = loadEffect(soundName);
		sound.g();
	}

	public static void preloadSounds() {
		SoundManager.loadMusic("home.mp3");
		SoundManager.loadMusic("in_game_music.mp3");

		// Loads both music tracks and every effect up front so later calls hit the cache.
		// ClicktoPlay.mp3 is listed twice, and the second call just returns the cached sound.
		SoundManager.loadEffect("AutoDrill.mp3").a(true);
		SoundManager.loadEffect("ButtonTapping.mp3");
		SoundManager.loadEffect("ClicktoPlay.mp3");
		SoundManager.loadEffect("doshark.mp3");
		SoundManager.loadEffect("FishCatching.mp3");

		SoundManager.loadEffect("fish_hooked.mp3");
		SoundManager.loadEffect("fish_killed.mp3");
		SoundManager.loadEffect("FishTappingNew.wav");
		SoundManager.loadEffect("FishTransforming.mp3");
		SoundManager.loadEffect("HookDrop.mp3");

		SoundManager.loadEffect("pisu1.mp3");
		SoundManager.loadEffect("pisu2.mp3");
		SoundManager.loadEffect("pisu3.mp3");
		SoundManager.loadEffect("pisu_eat.mp3");
		SoundManager.loadEffect("ClicktoPlay.mp3");

		SoundManager.loadEffect("Coins3.wav").a(0.6f);
		SoundManager.loadEffect("DizzyBirds.wav");
		SoundManager.loadEffect("ShoeWoosh.wav");
		SoundManager.loadEffect("ShoeSlap.wav");
		SoundManager.loadEffect("Multiply.wav");
		SoundManager.loadEffect("BestScore.mp3");
		SoundManager.loadEffect("NobitaShark.mp3");
		SoundManager.loadEffect("ShizukaShark.mp3");
		SoundManager.loadEffect("upgrade-item-success.mp3");
		SoundManager.loadEffect("NoHook.wav");
		SoundManager.loadEffect("Error.wav");

		SoundManager.loadEffect("GotGift.mp3");
		SoundManager.loadEffect("ClockTick.mp3");
		SoundManager.loadEffect("gotShark.mp3");
	}

	public static void stopMusic(final String musicName) {
		final AudioController track = loadMusic(musicName);
		// Stops and then resets the track; it stays in the cache for later playMusic calls.
		track.stop();
		track.reset();
	}

	public static void playButtonSound() {
		// Plays once at the current effect volume, and only when effects are on.
		SoundManager.playEffectOnce("ButtonTapping.mp3");
	}

}
