/*
 * Wall-clock time in milliseconds since the Unix epoch, read from System.currentTimeMillis.
 */
package com.bralerix.datacollect.core.util;

public class TimestampProvider {

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
