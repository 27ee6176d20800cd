/* Stand-in for the engine's Sound (obfuscated org.andengine.a.c.a_2): keeps play, pause, loop and
 * volume state and plays nothing. */
package org.andengine.a.c;

/**
 * Each d() call adds one to getPlayCount(), and the volume is only stored, whereas the engine's
 * Sound hands its volume to Android's SoundPool.
 */
public class a_2 {
    private final String asset;
    private boolean playing;
    private boolean paused;
    private boolean looping;
    private float volume = 1f;
    private int playCount;

    a_2(String asset) {
        this.asset = asset;
    }

    /** setVolume */
    public void a(float volume) {
        this.volume = volume;
    }

    /** setLooping */
    public void a(boolean looping) {
        this.looping = looping;
    }

    /** play */
    public void d() {
        playing = true;
        paused = false;
        playCount++;
    }

    /** pause */
    public void e() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    /** resume */
    public void f() {
        if (paused) {
            paused = false;
            playing = true;
        }
    }

    /** stop */
    public void g() {
        playing = false;
        paused = false;
    }

    public String getAsset() {
        return asset;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getVolume() {
        return volume;
    }

    public int getPlayCount() {
        return playCount;
    }
}
