package com.jallalix.game.play.level;

import android.util.Log;

/**
 * Debug messages, under the same log tag as SettingStore.logWarning.
 */
public class DebugLog {
    public static void debug(String message) {
        // Messages go at debug priority. Filter the log on this tag to see them.
        Log.d("Doraemon", message);
    }
}
