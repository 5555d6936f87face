// Stand-in for the event-tracking SDK (not served by any registry): records each event in
// memory as "key/value" and logs it.
package com.analytics.event;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventTracker {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void track(Context context, String key, String value) {
        EVENTS.add(key + "/" + value);
        Log.d("EventTracker", key + "/" + value);
    }

    public static List<String> events() {
        return EVENTS;
    }
}
