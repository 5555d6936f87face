/*
 * Plain Gson model of one store page section; no field is annotated, so each one reads the JSON
 * key with its own name.
 */
package com.bralerix.plugin.kika.model.app;

import java.util.List;

/**
 * One section of a store page as parsed by Gson: its type picks the row kind, prefer caps the
 * number of items shown (0 shows all).
 */
public class LayoutItem {

    public int type;
    public int prefer;
    public String title;
    public String key;
    public String url;
    public String background;
    public List<Item> items;

    public LayoutItem() {
    }
}
