/*
 * Holds the views of one sound row and fills them from a Sound: its name goes into the title and
 * its icon is loaded with Glide.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Sound;
import com.bralerix.plugin.views.widgets.RatioImageView;

public class SoundHolder extends RecyclerView.ViewHolder {

    public View container;
    public RatioImageView image;
    public AppCompatTextView title;
    /**
     * container and actionButton are looked up here but bind does not touch them; they are public
     * so the code holding this row can reach them.
     */
    public AppCompatImageButton actionButton;

    public SoundHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        image = (RatioImageView) itemView.findViewById(R.id.image_view);
        title = (AppCompatTextView) itemView.findViewById(R.id.text_title);
        actionButton = (AppCompatImageButton) itemView.findViewById(R.id.button_action);
    }

    public void bind(Sound sound) {
        title.setText(sound.name);
        // The default gray color is shown both while the icon loads and if loading fails.
        Glide.with(image.getContext()).load(sound.icon)
                .placeholder(R.color.default_gray)
                .error(R.color.default_gray)
                .into(image);
    }
}
