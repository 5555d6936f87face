/*
 * Each onEvent call is stored as an Event in one static list guarded by its own monitor, and
 * events() hands back a snapshot, so readers never iterate a list that is still changing.
 */
package com.bralerix.datacollect.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records stats events in memory. No endpoint is configured, so nothing is uploaded.
 */
public class DataCollector {

    /**
     * Shared by all callers and touched only inside synchronized(events); nothing in this class
     * removes entries, so it grows with every event.
     */
    private static final List<Event> events = new ArrayList<>();

    /**
     * Keeps a copy of params, since callers reuse and clear their map.
     */
    public static void onEvent(Context context, String key, String event, String entry,
                               Map<String, String> params) {
        // A null params map is stored as an empty map, so Event.params is never null.
        Map<String, String> copy = params == null ? new HashMap<String, String>()
                : new HashMap<>(params);
        synchronized (events) {
            events.add(new Event(key, event, entry, copy));
        }
    }

    /**
     * Copies under the lock, so events recorded later never appear in a list already returned.
     */
    public static List<Event> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static class Event {
        public final String key;
        public final String event;
        public final String entry;
        public final Map<String, String> params;

        Event(String key, String event, String entry, Map<String, String> params) {
            this.key = key;
            this.event = event;
            this.entry = entry;
            this.params = params;
        }
    }
}
