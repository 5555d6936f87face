/*
 * Process-wide charging flag, set by battery and power receivers, read on screen-off.
 */
package com.zalrara.batterymodule.charging;

public class ChargingState {
    public static boolean charging = false;
}
