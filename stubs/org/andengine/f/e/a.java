/* Stand-in for the engine's Debug logger (obfuscated org.andengine.f.e.a): writes to android.util.Log. */
package org.andengine.f.e;

import android.util.Log;

public class a {
    private static final String TAG = "AndEngine";

    private a() {
    }

    /** e(throwable) */
    public static void a(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /** d(message) */
    public static void b(String message) {
        Log.d(TAG, message);
    }
}
