package com.jallalix.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jallalix.game.billing.BillingManager;
import com.jallalix.game.common.BaseScene;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.common.SceneManager;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.FishPicker;
import com.jallalix.game.fish.FishSpawner;
import com.jallalix.game.gamescene.GameScene;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

/**
 * Starts the game as Android does (the launcher activity under Robolectric) and drives it through
 * the main Looper's clock and touches on the render view, in scene coordinates.
 */
public final class GameDriver {
    public final ActivityController<RootGameActivity> controller;
    public final RootGameActivity activity;

    private GameDriver(final ActivityController<RootGameActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the activity and advances the clock until the game scene is current (at most 10 s). */
    public static GameDriver start() {
        // A game that an earlier test started and never destroyed leaves its billing manager behind.
        if (BillingManager.getInstance() != null) {
            BillingManager.release();
        }
        return start(Robolectric.buildActivity(RootGameActivity.class).setup());
    }

    /** Advances the clock of an activity already set up until the game scene is current. */
    public static GameDriver start(final ActivityController<RootGameActivity> controller) {
        final GameDriver driver = new GameDriver(controller);
        // Advance once before the thread search, since getAllStackTraces lists only live threads
        // and a loader not yet started would be missed.
        driver.advance(0.1);
        // The texture packs load on a background thread in real time: let it finish before the clock runs.
        for (final Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().endsWith(".ResourceLoadThread")) {
                try {
                    // Wait up to 20 s of real time per loader thread. A thread still running after
                    // that is left alone.
                    t.join(20000);
                } catch (final InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // 100 steps of 0.1 s make the 10 s limit. If the game scene never comes, the driver is
        // returned anyway, and game() then throws ClassCastException for any other scene.
        for (int i = 0; i < 100 && !(driver.currentScene() instanceof GameScene); i++) {
            driver.advance(0.1);
        }
        if (driver.currentScene() instanceof GameScene) {
            // Seeds are set only once the game scene exists, because some of the Random objects
            // are read from its fields.
            seedFishField(driver.game());
        }
        return driver;
    }

    /**
     * With these seeds no fish meets the hand by itself in the first 14 s of a dive, and a shoe
     * thrown in the fish room starts where it reaches Pisu.
     */
    private static void seedFishField(final GameScene g) {
        // The spawner side is fixed along with the seeds. Changing any of these values voids the
        // timing described above.
        setStatic(FishSpawner.class, "leftSide", false);
        ((Random) field(FishSpawner.class, "random")).setSeed(12);
        ((Random) field(FishPicker.class, "RANDOM")).setSeed(13);
        ((Random) field(Fish.class, "random")).setSeed(14);
        ((Random) field(field(g, "fishLayer"), "random")).setSeed(15);
        ((Random) field(g, "random")).setSeed(16);
        ((Random) field(field(g, "fishRoom"), "random")).setSeed(17);
    }

    /** A field of o, declared in its class or a superclass; where o is a class, its static field. */
    public static Object field(final Object o, final String name) {
        try {
            // A Class argument means a static field of that class, so an instance field holding a
            // Class cannot be read this way.
            return declared(o instanceof Class ? (Class<?>) o : o.getClass(), name).get(o instanceof Class ? null : o);
        } catch (final IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** What a text entity held in a field of o shows. */
    public static String text(final Object o, final String name) {
        return ((org.andengine.c.f.b_2) field(o, name)).getText().toString();
    }

    /**
     * The field is found as declared() finds it. A value that does not fit its type makes set
     * throw IllegalArgumentException.
     */
    public static void setStatic(final Class<?> type, final String name, final Object value) {
        try {
            declared(type, name).set(null, value);
        } catch (final IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(final Class<?> type, final String name) {
        // Walk from the given class up to Object. Where a name is shadowed, the nearest
        // declaration wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                final Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (final NoSuchFieldException e) {
                // declared higher up
            }
        }
        // A name absent from the whole chain fails the test instead of returning null.
        throw new AssertionError("no field " + name + " in " + type);
    }

    /** Runs the game for the given seconds of the main Looper's clock. */
    public void advance(final double seconds) {
        // Rounded to whole milliseconds, so advances below 0.5 ms run nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    public SceneManager sceneManager() {
        return (SceneManager) activity.g().getScene();
    }

    public BaseScene currentScene() {
        final SceneManager sm = sceneManager();
        return sm == null ? null : sm.getCurrentScene();
    }

    public GameScene game() {
        return (GameScene) currentScene();
    }

    /** Sends one touch action (MotionEvent.ACTION_*) at a point in scene coordinates. */
    public void touch(final int action, final float sceneX, final float sceneY) {
        final org.andengine.opengl.view.RenderSurfaceView view = activity.getRenderSurfaceView();
        // Callers give scene coordinates, and the view maps them to its pixels.
        final float[] p = view.toViewCoordinates(sceneX, sceneY);
        final long now = SystemClock.uptimeMillis();
        // Down time and event time are equal. The final 0 is the meta state, with no modifier
        // keys.
        final MotionEvent ev = MotionEvent.obtain(now, now, action, p[0], p[1], 0);
        view.dispatchTouchEvent(ev);
        // Recycled once dispatched, so the event must not be kept after this call.
        ev.recycle();
    }

    /** A tap: down, then up a few frames later, then a short wait. */
    public void tap(final float sceneX, final float sceneY) {
        touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
        // The down and the up are 50 ms of looper time apart.
        advance(0.05);
        touch(MotionEvent.ACTION_UP, sceneX, sceneY);
        advance(0.1);
    }

    /** A tap on the centre of an entity, wherever it is in the scene. */
    public void tap(final org.andengine.c.a_2 entity) {
        final float[] c = entity.convertLocalToSceneCoordinates(entity.t() / 2, entity.u() / 2);
        tap(c[0], c[1]);
    }
}
