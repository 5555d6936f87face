package com.facebook.ads.internal.dto;

import com.facebook.ads.Ad;
import com.zalrara.batterymodule.AdPlacement;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the added ads one at a time, in insertion order.
 */
public class AdChain {
    private List<Ad> ads;
    private AdPlacement placement;
    private String name;
    private int position;

    public AdChain(AdPlacement placement, String name) {
        this.position = 0;
        this.ads = new ArrayList<>();
        this.placement = placement;
        this.name = name;
    }

    public AdPlacement getPlacement() {
        return this.placement;
    }

    public void addAd(Ad ad) {
        this.ads.add(ad);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns null once every ad has been handed out. The position never rewinds, so ads added
     * later are still returned.
     */
    public Ad nextAd() {
        if (this.position >= this.ads.size()) {
            return null;
        }
        return this.ads.get(this.position++);
    }
}
