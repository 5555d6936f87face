package com.zalrara.batterymodule.view;

/**
 * Outline that WaveLoadingView fills with its wave.
 */
public enum WaveShape {
    CIRCLE
}
