/* Stand-in for the engine's Engine (obfuscated org.andengine.b.a_2): no rendering; a main-Looper
 * Handler ticks it every 1/60 s, running its own update handlers and the current scene's update,
 * and it hands touch events to the current scene. */
package org.andengine.b;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;

public class a_2 {
    /** Seconds passed to every update. */
    public static final float SECONDS_PER_FRAME = 1f / 60f;

    private final org.andengine.b.c.b options;
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
    private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();
    private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
    private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private org.andengine.c.c.e scene;
    private boolean running;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Always a fixed 1/60 s, however late the tick runs, whereas the engine passes the
            // time measured since its last update.
            onUpdate(SECONDS_PER_FRAME);
            if (running) {
                handler.postDelayed(this, nextDelay());
            }
        }
    };

    public a_2(org.andengine.b.c.b options) {
        this.options = options;
    }

    /** getVertexBufferObjectManager */
    public org.andengine.opengl.d.e g() {
        return vertexBufferObjectManager;
    }

    /** getTextureManager */
    public org.andengine.opengl.c.e h() {
        return textureManager;
    }

    /** getSoundManager */
    public org.andengine.a.c.c i() {
        return soundManager;
    }

    /** getMusicManager */
    public org.andengine.a.b.c j() {
        return musicManager;
    }

    public org.andengine.b.c.b getEngineOptions() {
        return options;
    }

    public org.andengine.b.a.a_2 getCamera() {
        return options.getCamera();
    }

    public org.andengine.c.c.e getScene() {
        return scene;
    }

    public void setScene(org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    public void registerUpdateHandler(org.andengine.b.b.c updateHandler) {
        updateHandlers.add(updateHandler);
    }

    public boolean unregisterUpdateHandler(org.andengine.b.b.c updateHandler) {
        return updateHandlers.remove(updateHandler);
    }

    /** Starts the 1/60 s tick on the main Looper; does nothing while already running. */
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, nextDelay());
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** One frame: the engine's update handlers, then the current scene. */
    public void onUpdate(float secondsElapsed) {
        if (!updateHandlers.isEmpty()) {
            for (org.andengine.b.b.c updateHandler : new ArrayList<org.andengine.b.b.c>(updateHandlers)) {
                if (updateHandlers.contains(updateHandler)) {
                    updateHandler.a_(secondsElapsed);
                }
            }
        }
        if (scene != null) {
            scene.a_(secondsElapsed);
        }
    }

    /** Hands a touch event in scene coordinates to the current scene. */
    public boolean onTouch(org.andengine.input.a.a_2 touchEvent) {
        return scene != null && scene.onSceneTouchEvent(touchEvent);
    }

    // 17, 17, 16 ms: three frames take exactly 50 ms, i.e. 60 per second.
    private long nextDelay() {
        return (frame++ % 3 == 2) ? 16 : 17;
    }
}
