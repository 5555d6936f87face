// Stand-in for the SmartCross analytics SDK (not served by any registry): records each event in
// memory as "category/action" and logs it.
package com.smartcross.app;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Analytics {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void logEvent(Context context, String category, String action) {
        record(category + "/" + action);
    }

    public static void logEvent(Context context, String category, String action, Map<String, String> params) {
        record(category + "/" + action + " " + params);
    }

    public static void logEventWithParams(Context context, String category, String action, Map<String, String> params) {
        record(category + "/" + action + " " + params);
    }

    public static List<String> events() {
        return EVENTS;
    }

    private static void record(String event) {
        EVENTS.add(event);
        Log.d("Analytics", event);
    }
}
