/*
 * Fills one card from an entry's first item with the title text, an icon loaded through Glide, and
 * tap listeners. Card taps reach the holder's onItemClick. The action button calls actionListener,
 * which is looked up at tap time, so setListener can run after bind. create inflates the linear
 * layout and wraps it.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;

/**
 * One item in a card with an icon, a title and an action button. Action taps go to actionListener.
 */
public class LinearItemHolder extends BaseItemHolder {
    LinearActionCallback actionListener;
    public CardView card;
    public AppCompatImageView imageIcon;
    public AppCompatImageButton actionButton;
    public AppCompatTextView titleText;

    public LinearItemHolder(View itemView) {
        super(itemView);

        card = (CardView) itemView.findViewById(R.id.card_view);
        imageIcon = (AppCompatImageView) itemView.findViewById(R.id.image_icon);
        actionButton = (AppCompatImageButton) itemView.findViewById(R.id.item_action);
        titleText = (AppCompatTextView) itemView.findViewById(R.id.text_title);

    }

    public static View inflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.home_item_linear, parent, false);
    }

    public static LinearItemHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LinearItemHolder(inflateView(inflater, parent, viewType));
    }

    @Override
    public void bind(LayoutItemEntry entry) {

        // Only index 0 is shown, so the entry must hold at least one item.
        final Item item = entry.getItems().get(0);

        titleText.setText(item.name);
        card.setOnClickListener(new LinearCardClickListener(this, item));

        // Glide loads item.image into the icon in the background and shows the default_gray colour
        // if loading fails.
        Glide.with(imageIcon.getContext()).load(item.image)
                .error(R.color.default_gray).into(imageIcon);
        // This replaces the card listener set above. Both forward the same item to onItemClick, so
        // card taps behave the same either way.
        card.setOnClickListener(new LinearImageClickListener(this, item));
        actionButton.setOnClickListener(new LinearActionClickListener(this, item));
    }

    public void setListener(LinearActionCallback listener) {
        this.actionListener = listener;
    }
}
