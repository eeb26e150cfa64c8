package com.xckj.stat.sdk.page;

import android.util.Log;

/**
 * Stand-in for the page-statistics service's page counter: it only logs page starts and ends.
 */
public class PageStatistics {

    public static void onPageStart(String page) {
        Log.i("StatStub", "page start: " + page);
    }

    public static void onPageEnd() {
        Log.i("StatStub", "page end");
    }
}
