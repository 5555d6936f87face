/*
 * Drives one ad slot. loadAd picks an ad position from the row type, sets up a FacebookAdLoader,
 * takes its view and registers for EventBus events. createHolder wraps that view in a
 * ControllerHolder. When the loader dispatches event 20001 on error or timeout, onEvent calls
 * resetView. release drops the view, unregisters from the bus and hides the loader, which undoes
 * what loadAd set up.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.content.Context;
import android.view.View;

import com.bralerix.plugin.kika.core.event.EventBus;
import com.bralerix.plugin.kika.core.event.EventListener;
import com.bralerix.plugin.kika.core.stats.EventTracker;

public class AdController implements EventListener {

    private View view;
    private FacebookAdLoader adLoader;

    public AdController() {
        adLoader = new FacebookAdLoader();
    }

    public ControllerHolder createHolder(Context context, int type) {

        // loadAd has to run before the holder is built so that view holds the newly created ad
        // view.
        loadAd(context, type);
        return new ControllerHolder(view, this);
    }

    public void release() {

        if (view != null) {
            view = null;
        }

        EventBus.getInstance().unregister(this);
        adLoader.hide();
    }

    @Override
    public boolean onEvent(int eventCode, long args1, long args2, Object object) {

        switch (eventCode) {
            case 20001:
                resetView();
                break;
        }
        // Returns true for every event code, handled or not.
        return true;
    }


    private void resetView() {
    }

    public void loadAd(Context context, int type) {
        int adPos = 0;
        // With no context the earlier view is kept, so createHolder wraps whatever an earlier call
        // left.
        if (context == null || adLoader == null) return;

        switch (type) {
            // Type 9 maps to ad position 2; every other type keeps position 0.
            case 9:
                adPos = 2;
                break;
        }

        adLoader.setAdPosition(adPos);
        adLoader.setListener(EventTracker.getInstance().getSettingRecommendAdClick());
        view = adLoader.getView(context);
        EventBus.getInstance().register(this);

        // If the loader does not report the ad as visible, the slot is reset at once instead of
        // waiting for event 20001.
        if (!adLoader.visible) {
            resetView();
        }
    }
}
