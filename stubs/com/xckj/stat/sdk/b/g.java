package com.xckj.stat.sdk.b;

import android.util.Log;

/**
 * Stand-in for the page-statistics service's page tracker (obfuscated names): b(page) starts a
 * page, d() ends the current one. It only logs; no statistics are sent.
 */
public class g {

    public static void b(String page) {
        Log.i("StatStub", "page start: " + page);
    }

    public static void d() {
        Log.i("StatStub", "page end");
    }
}
