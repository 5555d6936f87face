/*
 * Treats floats within 0.0001 of each other as equal, so 1.00005 equals 1.0.
 */
package com.bralerix.plugin.kika.util;

public class FloatUtils {

    private static final float EPSILON = 0.0001f;

    public static boolean isEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }
}
