/*
 * Sends analytics events to EventTracker and DataCollector through three static methods that
 * differ in how extras are built. reportWithExtra reuses one static map, cleared on each call,
 * while the other two pass the caller's map on.
 */
package com.bralerix.plugin.stats;

import android.content.Context;

import com.analytics.event.EventTracker;
import com.bralerix.datacollect.core.DataCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * Stat reporter
 */
public class StatReporter {

    public static String partnerCode = "";
    public static String tag = "";
    protected static Map<String, String> params = new HashMap<>();

    public final static String placeholder = null;

    public static void report(Context context, String key, String event, String entry) {
        reportWithExtra(context, key, event, entry, null, null);
    }

    public static void reportWithExtra(Context context,
                                       String key, String event, String entry,
                                       String tagName, String tagValue) {
        EventTracker.track(context, key, event);
        // With a tag, a second track is sent using the event as key: key k, event open, tag value
        // menu gives track(k, open) then track(open, menu).
        if (tagValue != null) {
            EventTracker.track(context, event, tagValue);
        }
        params.clear();
        if (tagValue != null) {
            params.put(tagName, tagValue);
        }
        DataCollector.onEvent(context, key, event, entry, params);
    }

    public static void reportWithParams(Context context,
                                        String key, String event, String entry,
                                        Map params) {
        // Nothing is reported when partnerCode is null; otherwise the caller's map gets a p entry
        // holding the code.
        if (partnerCode != null) {
            if (params == null) {
                params = new HashMap();
            }
            params.put("p", "" + partnerCode);
            DataCollector.onEvent(context, key, event, entry, params);
        }
    }

    public static void reportAndBind(Context context, String key, String event, String entry, Map params) {
        DataCollector.onEvent(context, key, event, entry, params);
        EventTracker.track(context, key, event);
        // An i value wins over n for the second track: with n=A and i=7 it sends 7, with only n=A
        // it sends A.
        if (params != null && params.containsKey("n") && params.get("n") != null) {
            if (params.containsKey("i") && params.get("i") != null) {
                EventTracker.track(context, event, params.get("i").toString());
            } else {
                EventTracker.track(context, event, params.get("n").toString());
            }
        }
    }

}
