/*
 * Holds one display entry built from LayoutItem or Item data, tagged with an int type that is
 * fixed at construction. The static factories decide what gets copied: the two list factories keep
 * only the items, while fromLayoutItem keeps the single item's title, key, url and background
 * under type 2. Setters return the entry itself so a factory can chain them.
 */
package com.bralerix.plugin.kika.model;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.LayoutItem;

import java.util.List;

public class LayoutItemEntry {
    private String url;
    private final int type;
    private String title;
    private String key;
    private String background;
    private List<Item> items;

    public LayoutItemEntry(int type) {
        this.type = type;
    }

    /**
     * Only the items list is taken from layoutItem, and the reference is stored as it is. The
     * title, key, url and background stay null.
     */
    public static LayoutItemEntry fromLayoutItems(int type, LayoutItem layoutItem) {
        return new LayoutItemEntry(type)
                .setItems(layoutItem.items);
    }

    public static LayoutItemEntry fromItems(int type, List<Item> items) {
        return new LayoutItemEntry(type)
                .setItems(items);
    }

    /**
     * Always uses type 2 and leaves items null, so getItems returns null for entries made here.
     */
    public static LayoutItemEntry fromLayoutItem(LayoutItem item) {
        return new LayoutItemEntry(2)
                .setBackground(item.background)
                .setTitle(item.title)
                .setKey(item.key).setUrl(item.url);
    }

    public int getType() {
        return type;
    }

    public LayoutItemEntry setTitle(String title) {
        this.title = title;
        return this;
    }

    public LayoutItemEntry setItems(List<Item> items) {
        this.items = items;
        return this;
    }

    public LayoutItemEntry setKey(String key) {
        this.key = key;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LayoutItemEntry setBackground(String background) {
        this.background = background;
        return this;
    }

    public List<Item> getItems() {
        return items;
    }

    public LayoutItemEntry setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "LayoutItemEntry{" +
                "url='" + url + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", key='" + key + '\'' +
                ", background='" + background + '\'' +
                '}';
    }
}
