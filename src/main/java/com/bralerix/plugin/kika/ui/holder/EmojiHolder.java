/*
 * Holds the views of one emoji row and fills them from an Emoji: the name goes into the title and
 * the icon is loaded with Glide.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Emoji;
import com.bralerix.plugin.views.widgets.RatioImageView;

public class EmojiHolder extends RecyclerView.ViewHolder {

    /**
     * container and actionButton are looked up here but bind does not touch them; they are public
     * so the code holding this row can reach them.
     */
    public View container;
    public RatioImageView image;
    public AppCompatTextView title;
    public AppCompatImageButton actionButton;

    public EmojiHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        image = (RatioImageView) itemView.findViewById(R.id.image_view);
        title = (AppCompatTextView) itemView.findViewById(R.id.text_title);
        actionButton = (AppCompatImageButton) itemView.findViewById(R.id.button_action);
    }

    public void bind(Emoji emoji) {
        title.setText(emoji.name);
        // If the icon fails to load, the default gray color is shown; unlike SoundHolder, no
        // placeholder is set.
        Glide.with(image.getContext()).load(emoji.icon)
                .error(R.color.default_gray)
                .into(image);
    }
}
