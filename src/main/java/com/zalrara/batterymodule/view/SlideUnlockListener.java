package com.zalrara.batterymodule.view;

/**
 * Callback of UnlockSlideView. The value 291 means the slide was not an unlock.
 */
public interface SlideUnlockListener {
    void onTrigger(int i);
}
