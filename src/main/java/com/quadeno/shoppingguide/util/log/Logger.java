/*
 * Thin wrappers over android.util.Log. log writes at info level and debug at debug level under one
 * shared tag, while debugWithTag uses the caller's tag.
 */
package com.quadeno.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
