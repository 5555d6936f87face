/*
 * Row holder for an ad view that also keeps the AdController which created that view, so the
 * controller can be reached from the row.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ControllerHolder extends RecyclerView.ViewHolder {

    public AdController controller;

    public ControllerHolder(View itemView, AdController controller) {
        super(itemView);

        this.controller = controller;
    }
}
