package com.zalrara.batterymodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/**
 * Text clock of the charging screen. It shows the current time (or date) in the 12-hour or 24-hour
 * format set on it, whichever the device uses, and ticks by itself.
 */
public class DigitalClock extends TextClock {

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
