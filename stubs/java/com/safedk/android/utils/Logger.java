package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for SafeDK's logger, which SafeDK's build plugin injects into an app; only the call the
 * app makes is kept, and it writes to the Android log.
 */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
