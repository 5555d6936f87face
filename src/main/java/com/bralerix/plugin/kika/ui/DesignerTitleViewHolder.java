/*
 * View holder for designer title rows: the constructor looks up the avatar, title and more views
 * once, and bind shows an entry's title and attaches a click handler that carries that entry.
 */
package com.bralerix.plugin.kika.ui;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.ui.holder.BaseItemHolder;

class DesignerTitleViewHolder extends BaseItemHolder {
    public AppCompatImageView avatarView;
    public AppCompatTextView titleView;
    public AppCompatTextView moreView;

    public DesignerTitleViewHolder(View itemView) {
        super(itemView);
        avatarView = (AppCompatImageView) itemView.findViewById(R.id.image_avatar);
        titleView = (AppCompatTextView) itemView.findViewById(R.id.text_title);
        moreView = (AppCompatTextView) itemView.findViewById(R.id.text_action_more);
    }

    @Override
    public void bind(final LayoutItemEntry item) {
        // A null entry changes nothing, so a recycled holder keeps the text and click handler from
        // its previous bind.
        if (item != null) {
            titleView.setText(item.getTitle());
            // A new listener on each bind ties the click to the entry shown now, not the one this
            // recycled holder showed before.
            moreView.setOnClickListener(new DesignerMoreClickListener(this, item));
        }
    }
}
