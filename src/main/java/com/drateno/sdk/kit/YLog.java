/*
 * Static wrappers over android.util.Log: the one-argument d and w log under the fixed tag "YLog",
 * while d(tag, msg) logs under the caller's tag.
 */
package com.drateno.sdk.kit;

import android.util.Log;

/**
 * The SDK's log, written through android.util.Log.
 */
public class YLog {
    private static final String TAG = "YLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
