/*
 * Checks that StatReporter sends each event both to EventTracker, as slash-joined strings, and to
 * DataCollector, as an Event with its name, entry and params. DataCollector's list keeps events
 * from earlier calls, so the first test counts from its size before the reports.
 */
package com.bralerix.plugin.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.analytics.event.EventTracker;
import com.bralerix.datacollect.core.DataCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eventsReachTheTrackerAndTheCollectorWithTheirOwnParams() {
        // Baseline, so the count and indexes below refer only to the two reports made here.
        int before = DataCollector.events().size();
        StatReporter.reportWithExtra(app, "store", "tab", "nav", "tab_name", "sound");
        StatReporter.report(app, "store", "open", "nav");

        assertTrue(EventTracker.events().contains("store/tab"));
        // reportWithExtra also tracks an event made of the action and the extra's value,
        // "tab/sound".
        assertTrue(EventTracker.events().contains("tab/sound"));
        assertTrue(EventTracker.events().contains("store/open"));
        List<DataCollector.Event> events = DataCollector.events();
        // One collector event per report call; the extra adds no collector event of its own.
        assertEquals(before + 2, events.size());
        DataCollector.Event tab = events.get(before);
        assertEquals("tab", tab.event);
        assertEquals("nav", tab.entry);
        // the reporter clears its shared map for the next event; the recorded copy keeps its tag
        assertEquals(Collections.singletonMap("tab_name", "sound"), tab.params);
        assertTrue(events.get(before + 1).params.isEmpty());
    }

    @Test
    public void boundEventsTrackTheItemIdOverTheName() {
        Map<String, String> params = new HashMap<>();
        params.put("n", "Pink");
        params.put("i", "t_pink");
        StatReporter.reportAndBind(app, "theme", "click", "home", params);
        // With both "n" and "i" present, the tracked event uses the "i" value, t_pink, not the
        // name Pink.
        assertTrue(EventTracker.events().contains("click/t_pink"));

        StatReporter.reportWithParams(app, "theme", "show", "home", new HashMap());
        List<DataCollector.Event> events = DataCollector.events();
        // An empty params map still leads to a "p" entry holding an empty string in the recorded
        // event.
        assertEquals("", events.get(events.size() - 1).params.get("p"));
    }
}
