package com.zalrara.batterymodule;

/**
 * Has no fields or methods. Instances differ only by identity.
 */
public final class AdPlacement {
}
