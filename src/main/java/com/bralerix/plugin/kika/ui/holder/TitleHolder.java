/*
 * Section title row. bind writes the entry's title and shows a "more" action only when the entry
 * has a URL, wiring that action to report the entry through the BaseItemHolder listener.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;

public class TitleHolder extends BaseItemHolder {

    AppCompatTextView title;
    AppCompatTextView actionMore;

    public TitleHolder(View itemView) {

        super(itemView);
        title = (AppCompatTextView) itemView.findViewById(R.id.text_title);
        actionMore = (AppCompatTextView) itemView.findViewById(R.id.text_action_more);
    }

    public static View inflate(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
        return inflater.inflate(R.layout.home_item_title, parent, false);
    }

    public static TitleHolder create(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {

        return new TitleHolder(inflate(inflater, parent, viewType));
    }

    @Override
    public void bind(LayoutItemEntry entry) {

        // A null entry leaves the row showing whatever it last held.
        if (null == entry) {

            return;
        }

        title.setText(entry.getTitle());

        // TextUtils.isEmpty treats a null URL the same as an empty one.
        if (TextUtils.isEmpty(entry.getUrl())) {

            // INVISIBLE keeps the action's space in the layout. A listener from an earlier bind
            // stays attached, but an invisible view receives no taps.
            actionMore.setVisibility(View.INVISIBLE);
        } else {

            actionMore.setVisibility(View.VISIBLE);
            actionMore.setOnClickListener(new TitleActionClickListener(this, entry));
        }
    }
}
