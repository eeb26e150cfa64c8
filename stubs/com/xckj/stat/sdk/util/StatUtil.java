package com.xckj.stat.sdk.util;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the page-statistics service's event call: it only logs the event.
 */
public class StatUtil {

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("StatStub", "event: " + eventId + " " + label);
    }
}
