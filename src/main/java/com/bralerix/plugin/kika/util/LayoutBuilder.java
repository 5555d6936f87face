/*
 * Turns a server layout, a list of typed sections, into a flat list of LayoutItemEntry rows.
 * Sections that list apps or stickers first drop items whose package is installed or whose sticker
 * key is in StickerCache. They then keep at most prefer of the remaining items. Depending on the
 * section type, build emits one entry per kept item or one entry for the whole section. isFiltered
 * chooses the package-manager check or the sticker-cache check for each item.
 */
package com.bralerix.plugin.kika.util;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.LayoutItem;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.sticker.StickerCache;
import com.bralerix.plugin.managers.App;

import java.util.ArrayList;
import java.util.List;

public class LayoutBuilder {

    /**
     * Returns null for null input, and otherwise a new list, possibly empty. Section order is
     * kept, and each section's entries stay together in item order.
     */
    public static List<LayoutItemEntry> build(List<LayoutItem> layoutItems) {
        // filter already installed apps and truncate items if need
        List<LayoutItemEntry> layout = null;
        if (layoutItems == null) {
            return null;
        }

        List<Item> filteredItems;
        layout = new ArrayList<LayoutItemEntry>();
        // Each section is handled on its own. A section with nothing left to show adds no entries,
        // not even its title, and types outside 1 to 11 add nothing at all.
        for (LayoutItem layoutItem : layoutItems) {
            switch (layoutItem.type) {
                // Type 1 stays a single type-1 entry that holds only the shown items.
                case 1:
                    filteredItems = new ArrayList<Item>();
                    // Filtering happens before counting, so prefer is applied to the remaining
                    // items rather than to the original list.
                    for (Item item : layoutItem.items) {
                        if (!isFiltered(item)) {
                            filteredItems.add(item);
                        }
                    }
                    int itemCount1 = filteredItems.size();
                    if (itemCount1 <= 0) {
                        break;
                    }
                    // if prefer == 0, show all items
                    int prefer1 = layoutItem.prefer == 0 ? itemCount1 : layoutItem.prefer;
                    // Worked example with 5 remaining items: prefer 0 shows 5, prefer 3 shows 3,
                    // and prefer 8 is capped at 5. A negative prefer gives a negative count, which
                    // the next check skips.
                    int show1 = (prefer1 <= itemCount1 ? prefer1 : itemCount1);
                    if (show1 <= 0) {
                        break;
                    }
                    List<Item> shownItems = new ArrayList<Item>();
                    for (int i = 0; i < show1; i++) {
                        shownItems.add(filteredItems.get(i));
                    }
                    if (shownItems.size() > 0) {
                        // Replaces the caller's LayoutItem.items with the truncated list before
                        // wrapping, so build changes its input objects.
                        layoutItem.items = shownItems;
                        LayoutItemEntry itemEntry = LayoutItemEntry.fromLayoutItems(1, layoutItem);
                        layout.add(itemEntry);
                    }
                    break;
                case 2:
                    // Type 2 becomes one type-6 entry, and type 6 below becomes one type-7 entry.
                    // Neither is filtered or limited by prefer, and both are added whole when they
                    // hold at least one item.
                    if (layoutItem.items != null && layoutItem.items.size() > 0) {
                        layout.add(LayoutItemEntry.fromLayoutItems(6, layoutItem));
                    }
                    break;
                // Type 3 adds an optional title entry, then one type-5 entry per shown item.
                case 3:
                    filteredItems = new ArrayList<Item>();
                    for (Item item : layoutItem.items) {
                        if (!isFiltered(item)) {
                            filteredItems.add(item);
                        }
                    }
                    int itemCount3 = filteredItems.size();
                    if (itemCount3 <= 0) {
                        break;
                    }
                    // if prefer == 0, show all items
                    int prefer3 = layoutItem.prefer == 0 ? itemCount3 : layoutItem.prefer;
                    int show3 = (prefer3 <= itemCount3 ? prefer3 : itemCount3);
                    if (show3 <= 0) {
                        break;
                    }
                    // add title
                    if (!TextUtils.isEmpty(layoutItem.title)) {
                        // The title entry comes before the item entries and is added only once the
                        // section is known to have something to show.
                        layout.add(LayoutItemEntry.fromLayoutItem(layoutItem));
                    }
                    for (int index = 0; index < show3; index++) {
                        // Each item gets its own one-element list, so a section of show3 items
                        // becomes show3 separate entries.
                        List<Item> subList = new ArrayList<Item>();
                        subList.add(filteredItems.get(index));
                        LayoutItemEntry entry = LayoutItemEntry.fromItems(5, subList);
                        layout.add(entry);
                    }
                    break;
                // Type 4 adds an optional title, then an even number of single-item entries.
                case 4:
                    filteredItems = new ArrayList<Item>();
                    for (Item item : layoutItem.items) {
                        if (!isFiltered(item)) {
                            filteredItems.add(item);
                        }
                    }
                    int itemCount4 = filteredItems.size();
                    if (itemCount4 <= 0) {
                        break;
                    }
                    // if prefer == 0, show all items
                    int prefer4 = layoutItem.prefer == 0 ? itemCount4 : layoutItem.prefer;
                    int show4 = (prefer4 <= itemCount4 ? prefer4 : itemCount4);
                    // An odd count is rounded down to even. Five remaining items with prefer 0
                    // give 4, and a single remaining item gives 0, which drops the whole section,
                    // title included.
                    if (show4 % 2 != 0) {
                        show4 -= 1;
                    }
                    if (show4 <= 0) {
                        break;
                    }
                    // add title
                    if (!TextUtils.isEmpty(layoutItem.title)) {
                        layout.add(LayoutItemEntry.fromLayoutItem(layoutItem));
                    }
                    for (int index = 0; index < show4; index++) {
                        List<Item> subList = new ArrayList<Item>();
                        Item item = filteredItems.get(index);
                        subList.add(item);
                        // An item whose key is exactly "AD" becomes a type-9 entry instead of type
                        // 3; it still counts toward the even total.
                        if ("AD".equals(item.key)) {
                            LayoutItemEntry entry = LayoutItemEntry.fromItems(9, subList);
                            layout.add(entry);
                        } else {
                            LayoutItemEntry entry = LayoutItemEntry.fromItems(3, subList);
                            layout.add(entry);
                        }
                    }
                    break;
                // Type 5 follows type 3's filtering, cap and optional title, but emits type-4
                // entries.
                case 5:
                    filteredItems = new ArrayList<Item>();
                    for (Item item : layoutItem.items) {
                        if (!isFiltered(item)) {
                            filteredItems.add(item);
                        }
                    }
                    int itemCount5 = filteredItems.size();
                    if (itemCount5 <= 0) {
                        break;
                    }
                    // if prefer == 0, show all items
                    int prefer5 = layoutItem.prefer == 0 ? itemCount5 : layoutItem.prefer;
                    int show5 = (prefer5 <= itemCount5 ? prefer5 : itemCount5);
                    if (show5 <= 0) {
                        break;
                    }
                    // add title
                    if (!TextUtils.isEmpty(layoutItem.title)) {
                        layout.add(LayoutItemEntry.fromLayoutItem(layoutItem));
                    }
                    for (int index = 0; index < show5; index++) {
                        List<Item> subList = new ArrayList<Item>();
                        subList.add(filteredItems.get(index));
                        LayoutItemEntry entry = LayoutItemEntry.fromItems(4, subList);
                        layout.add(entry);
                    }
                    break;
                case 6:
                    if (layoutItem.items != null && layoutItem.items.size() > 0) {
                        layout.add(LayoutItemEntry.fromLayoutItems(7, layoutItem));
                    }
                    break;
                // Type 7 is type 3 without a title, still emitting type-5 entries.
                case 7:
                    filteredItems = new ArrayList<Item>();
                    for (Item item : layoutItem.items) {
                        if (!isFiltered(item)) {
                            filteredItems.add(item);
                        }
                    }
                    int itemCount7 = filteredItems.size();
                    if (itemCount7 <= 0) {
                        break;
                    }
                    // if prefer == 0, show all items
                    int prefer7 = layoutItem.prefer == 0 ? itemCount7 : layoutItem.prefer;
                    int show7 = (prefer7 <= itemCount7 ? prefer7 : itemCount7);
                    if (show7 <= 0) {
                        break;
                    }
                    for (int index = 0; index < show7; index++) {
                        List<Item> subList = new ArrayList<Item>();
                        subList.add(filteredItems.get(index));
                        LayoutItemEntry entry = LayoutItemEntry.fromItems(5, subList);
                        layout.add(entry);
                    }
                    break;
                // Type 8 is type 4 without a title: an even count, type 9 for AD items and type 3
                // otherwise.
                case 8:
                    filteredItems = new ArrayList<Item>();
                    for (Item item : layoutItem.items) {
                        if (!isFiltered(item)) {
                            filteredItems.add(item);
                        }
                    }
                    int itemCount8 = filteredItems.size();
                    if (itemCount8 <= 0) {
                        break;
                    }
                    // if prefer == 0, show all items
                    int prefer8 = layoutItem.prefer == 0 ? itemCount8 : layoutItem.prefer;
                    int show8 = (prefer8 <= itemCount8 ? prefer8 : itemCount8);
                    if (show8 % 2 != 0) {
                        show8 -= 1;
                    }
                    if (show8 <= 0) {
                        break;
                    }
                    for (int index = 0; index < show8; index++) {
                        List<Item> subList = new ArrayList<Item>();
                        Item item = filteredItems.get(index);
                        subList.add(item);
                        if ("AD".equals(item.key)) {
                            LayoutItemEntry entry = LayoutItemEntry.fromItems(9, subList);
                            layout.add(entry);
                        } else {
                            LayoutItemEntry entry = LayoutItemEntry.fromItems(3, subList);
                            layout.add(entry);
                        }
                    }
                    break;
                // Type 9 is type 5 without a title, emitting type-4 entries.
                case 9:
                    filteredItems = new ArrayList<Item>();
                    for (Item item : layoutItem.items) {
                        if (!isFiltered(item)) {
                            filteredItems.add(item);
                        }
                    }
                    int itemCount9 = filteredItems.size();
                    if (itemCount9 <= 0) {
                        break;
                    }
                    // if prefer == 0, show all items
                    int prefer9 = layoutItem.prefer == 0 ? itemCount9 : layoutItem.prefer;
                    int show9 = (prefer9 <= itemCount9 ? prefer9 : itemCount9);
                    if (show9 <= 0) {
                        break;
                    }
                    for (int index = 0; index < show9; index++) {
                        List<Item> subList = new ArrayList<Item>();
                        subList.add(filteredItems.get(index));
                        LayoutItemEntry entry = LayoutItemEntry.fromItems(4, subList);
                        layout.add(entry);
                    }
                    break;
                // Types 10 and 11 are always added as one type-8 entry, with no filtering and no
                // check that they contain items.
                case 10:
                case 11:
                    layout.add(LayoutItemEntry.fromLayoutItems(8, layoutItem));
                    break;
            }
        }

        return layout;
    }

    /**
     * True means build drops the item; a null item is kept. An item with no package name is judged
     * as a sticker by its key, and any other item by whether its package is installed.
     */
    public static boolean isFiltered(Item item) {
        if (item == null) {
            return false;
        }
        if (TextUtils.isEmpty(item.pkgName)) {
            return isStickerDownloaded(item.key);
        } else {
            return isPackageInstalled(item.pkgName);
        }
    }

    /**
     * getPackageInfo throws when the package is absent. The exception is swallowed, so the result
     * is false, the same as for an empty name.
     */
    public static boolean isPackageInstalled(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = App.getContext().getPackageManager().getPackageInfo(pkgName, 0);
            } catch (Exception ignore) {
            }
            return packageInfo != null;
        } else {
            return false;
        }
    }

    /**
     * Each call reloads the stored list through StickerCache and compares keys exactly, so
     * filtering n sticker items parses the stored JSON n times. An empty key or an empty cache
     * gives false.
     */
    public static boolean isStickerDownloaded(String stickerKey) {
        if (TextUtils.isEmpty(stickerKey)) {
            return false;
        }
        List<Sticker> stickerCache = StickerCache.getInstance().loadStickers();
        if (stickerCache.size() == 0) {
            return false;
        }
        for (Sticker sticker : stickerCache) {
            if (stickerKey.equals(sticker.stickerKey)) {
                return true;
            }
        }
        return false;
    }

}
