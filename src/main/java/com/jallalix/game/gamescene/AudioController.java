/*
 * Wraps a player in a small state machine so play() and resume() act only from the right state.
 * play() acts only when uninitialised and resume() only when paused, while stop() and pause()
 * always act. After stop(), a later play() does nothing until reset() calls prepare() and sets the
 * state back to uninitialised.
 */
package com.jallalix.game.gamescene;

import java.io.IOException;

public class AudioController {
    private org.andengine.a.b.a_2 player;
    /**
     * Starts uninitialised so the first play() goes through; the state constants are only compared
     * with each other.
     */
    private int state = STATE_UNINIT;

    private static final int STATE_UNINIT = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPED = 5;

    public AudioController(org.andengine.a.b.a_2 player) {
        this.player = player;
    }

    public org.andengine.a.b.a_2 getPlayer() {
        return player;
    }

    public void setVolume(float volume) {
        player.a(volume);
    }

    public void setLooping(boolean looping) {
        player.a(looping);
    }

    public void play() {
        if (state == STATE_UNINIT) {
            player.d();
            state = STATE_PLAYING;
        }
    }

    public void stop() {
        player.g();
        state = STATE_STOPED;
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            player.f();
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        player.e();
        state = STATE_PAUSED;
    }

    public boolean isPlaying() {
        return player.j();
    }

    public void reset() {
        try {
            player.k().prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        state = STATE_UNINIT;
    }
}
