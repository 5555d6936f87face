/*
 * Binds a single banner row. The first item's image is loaded into a card; a tap on the image
 * reports that item and a tap elsewhere on the card reports the whole entry, both through the
 * BaseItemHolder listener.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;

public class BannerHolder extends BaseItemHolder {

    AppCompatImageView image;
    CardView card;

    public BannerHolder(View itemView) {

        super(itemView);
        card = (CardView) itemView.findViewById(R.id.card_view);
        image = (AppCompatImageView) itemView.findViewById(R.id.image_view);
    }

    public static View inflate(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
        // Every view type gets the same home_item_banner layout; passing false keeps the inflater
        // from attaching it, because the RecyclerView adds the view itself.
        return inflater.inflate(R.layout.home_item_banner, parent, false);
    }

    public static BannerHolder create(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {

        return new BannerHolder(inflate(inflater, parent, viewType));
    }

    @Override
    public void bind(LayoutItemEntry entry) {

        // Requires an entry with at least one item; only the first is shown, and an empty list
        // throws here.
        Item item = entry.getItems().get(0);

        image.setOnClickListener(new BannerImageClickListener(this, item));
        // The image is centre-cropped to fill the view, and the default gray color is shown if
        // loading fails.
        Glide.with(itemView.getContext()).load(item.image)
                .centerCrop()
                .error(R.color.default_gray)
                .into(image);

        card.setOnClickListener(new BannerCardClickListener(this, entry));
    }
}
