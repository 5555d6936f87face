/*
 * Helpers for Robolectric tests whose screens fill from network replies. waitFor alternates short
 * real sleeps with advancing the main looper, so work posted from background threads gets to run.
 * findText searches the view tree depth first for a shown TextView with exactly the given text.
 * clickText taps the nearest clickable view that holds such a text. waitForText combines waitFor
 * with findText.
 */
package com.bralerix.plugin.kika;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waits for the store screens to fill from the replacement server, and finds and taps what they show.
 */
public final class StoreTestKit {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private StoreTestKit() {
    }

    /**
     * Runs the main looper, 50 ms of its clock a round, until the condition holds; fails after
     * 10 s. Replies, downloads and AsyncTasks come from real threads meanwhile.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is in real nanoseconds, not looper time, because the replies arrive from
        // real threads.
        long end = System.nanoTime() + 10_000_000_000L;
        // The condition is checked before any idling, so a condition that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The real sleep gives background threads time to post their results to the main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Moves the paused looper's clock 50 ms forward and runs everything due, including
            // delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        // isShown needs the view and all its ancestors to be visible and attached, so texts on
        // hidden pages or in gone views are skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are visited in index order and the first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void waitForText(View root, String text) {
        waitFor(() -> findText(root, text) != null);
    }

    /** Taps the nearest view at or above the text that handles taps. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        // The climb starts at the text view itself, so a text view with its own click listener is
        // tapped directly.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
