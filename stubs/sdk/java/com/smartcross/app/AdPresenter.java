// Stand-in for the SmartCross SDK (not served by any registry): presents a cross-promotion ad.
// It keeps the ads it was asked to show, a null one included.
package com.smartcross.app;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdPresenter {
    private static final List<Ad> SHOWN = new ArrayList<>();

    public static void show(Context context, Ad ad, View rootView) {
        SHOWN.add(ad);
    }

    public static List<Ad> shown() {
        return SHOWN;
    }
}
