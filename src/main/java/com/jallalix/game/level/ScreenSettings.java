package com.jallalix.game.level;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.jallalix.game.common.Vector22;

/**
 * The layout is authored for an 800x480 reference screen. scaled() turns reference units into
 * scene units; the scene is the reference scaled to the screen height, so it keeps the 5:3 ratio
 * and is letterboxed horizontally on wider screens. The defaults are those of an 800x480 screen,
 * so static initialisers that run before measureScreen still get usable values.
 */
public class ScreenSettings {
    private static final float REFERENCE_WIDTH = 800.0f;
    private static final float REFERENCE_HEIGHT = 480.0f;
    public static float scale = 1.0f;
    public static float screenWidth = REFERENCE_WIDTH;
    public static float screenHeight = REFERENCE_HEIGHT;
    public static float letterboxX = 0.0f;
    public static int densityDpi = DisplayMetrics.DENSITY_DEFAULT;
    public static float designWidth = REFERENCE_WIDTH;
    public static float designHeight = REFERENCE_HEIGHT;
    // Tier 1 assets are drawn for scale 1, tier 2 assets for scale 0.6.
    public static int resolutionTier = 1;
    public static String gfxFolder = "gfx/hd/";
    public static String fontFolder = "font/";
    public static float textScale = 1.0f;
    // Left and right edges of the playfield, right of the HUD column.
    public static float playfieldLeft = 170.0f;
    public static float playfieldRight = 780.0f;
    // Physics: scene units per metre, the longest counted flick and its impulse.
    public static float pixelsPerMeter = 32.0f;
    public static float maxFlickLength = 150.0f;
    public static float flickImpulse = 10.0f;
    // Start and end positions of doraemon, nobita and xuka: x, and the distance from the room's top.
    public static final float[][] characterStartPositions = {{120.0f, 150.0f}, {120.0f, 160.0f}, {120.0f, 150.0f}};
    public static final float[][] characterEndPositions = {{130.0f, 150.0f}, {130.0f, 160.0f}, {130.0f, 150.0f}};

    public static float scaled(float value) {
        return value * scale;
    }

    public static Vector22 scaleVector(float x, float y) {
        return new Vector22(scaled(x), scaled(y));
    }

    public static Vector22 scaledPoint(float x, float y) {
        return scaleVector(x, y);
    }

    public static boolean isLowResolution() {
        return resolutionTier == 2;
    }

    /**
     * Reads the display in landscape terms and sets the scale and everything derived from it.
     */
    public static void measureScreen(Activity activity) {
        readDisplay(activity);
        // The scale follows the short side only. For example, a 1280x720 screen gives 720 / 480 =
        // 1.5.
        scale = screenHeight / REFERENCE_HEIGHT;
        designWidth = scaled(REFERENCE_WIDTH);
        designHeight = scaled(REFERENCE_HEIGHT);
        // Screens shorter than 480 px use tier 2 assets. Exactly 480 px still counts as tier 1.
        resolutionTier = scale >= 1.0f ? 1 : 2;
        gfxFolder = resolutionTier == 1 ? "gfx/hd/" : "gfx/sd/";
        textScale = resolutionTier == 1 ? 1.0f : 0.6f;
        playfieldLeft = scaled(170.0f);
        playfieldRight = scaled(780.0f);
        pixelsPerMeter = scaled(32.0f);
        // flickImpulse stays unscaled; only lengths follow the screen.
        maxFlickLength = scaled(150.0f);
    }

    /**
     * Measures the screen again once the views exist; only the letterbox and the pixel sizes
     * change, never the scale.
     */
    public static void measureLayout(Activity activity) {
        // designWidth, the playfield edges and the physics lengths keep the values measureScreen
        // derived.
        readDisplay(activity);
    }

    private static void readDisplay(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // In landscape terms, whatever the current orientation, the longer side is always the
        // width.
        screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        densityDpi = metrics.densityDpi;
        // The width beyond a 5:3 area is split between both sides. For example, 1350x720 gives
        // (1350 - 720 * 800 / 480) / 2 = 75 px. A narrower screen gives 0, not a negative value.
        letterboxX = Math.max(0.0f, (screenWidth - screenHeight * REFERENCE_WIDTH / REFERENCE_HEIGHT) / 2.0f);
    }
}
