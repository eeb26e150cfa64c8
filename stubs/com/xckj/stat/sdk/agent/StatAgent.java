package com.xckj.stat.sdk.agent;

import android.util.Log;

/**
 * Stand-in for the page-statistics service's agent: it only logs page starts and ends.
 */
public class StatAgent {

    public static void onPageStart(String page) {
        Log.i("StatStub", "page start: " + page);
    }

    public static void onPageEnd() {
        Log.i("StatStub", "page end");
    }
}
