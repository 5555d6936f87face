/*
 * Process-wide flag set, created on first use; getInstance is synchronized so concurrent first
 * calls share one instance.
 */
package com.bralerix.datacollect.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Flags reported with each stats payload, as "name" or "name:value". None are set by default.
 */
public class FeatureFlags {

    private static FeatureFlags instance;

    private final Set<String> flags = new HashSet<>();

    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }

    /**
     * Returns the live set, not a copy, so a flag one caller adds is seen by every other caller.
     */
    public Set<String> getFlags() {
        return flags;
    }
}
