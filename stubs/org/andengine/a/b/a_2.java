/* Stand-in for the engine's Music (obfuscated org.andengine.a.b.a_2): keeps play, pause, loop and
 * volume state and plays nothing. */
package org.andengine.a.b;

import android.media.MediaPlayer;

public class a_2 {
    private final String asset;
    private MediaPlayer mediaPlayer;
    private boolean playing;
    private boolean paused;
    private boolean looping;
    private float volume = 1f;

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

    /** isPlaying */
    public boolean j() {
        return playing;
    }

    /** getMediaPlayer: a platform player with no data source; as the music plays nothing, prepare only succeeds. */
    public MediaPlayer k() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer() {
                @Override
                public void prepare() {
                }
            };
        }
        return mediaPlayer;
    }

    public String getAsset() {
        return asset;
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
}
