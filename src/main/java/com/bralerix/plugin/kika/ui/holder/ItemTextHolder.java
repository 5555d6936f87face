/*
 * Keeps the TextView with id text from one list row, so the adapter can set its title and tap
 * listener on each bind.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;

class ItemTextHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public ItemTextHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text);
    }
}
