/*
 * Tests LayoutBuilder.build, which turns the server's sections into the feed's LayoutItemEntry
 * rows. item and section build the inputs from a key, an optional package, a section type, a title
 * and items, and rowTypes reduces the output to its sequence of row types. The first test fixes
 * which rows each section type yields and in what order. The second checks that items from
 * installed packages are dropped and that a section's prefer value limits its rows.
 */
package com.bralerix.plugin.kika.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.LayoutItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How the server's sections become the feed's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBuilderTest {

    private static Item item(String key, String pkgName) {
        Item item = new Item();
        item.key = key;
        item.pkgName = pkgName;
        return item;
    }

    private static LayoutItem section(int type, String title, Item... items) {
        LayoutItem section = new LayoutItem();
        section.type = type;
        section.title = title;
        // Arrays.asList alone is fixed-size; the copy gives a list that supports removal.
        section.items = new ArrayList<>(Arrays.asList(items));
        return section;
    }

    private static List<Integer> rowTypes(List<LayoutItemEntry> rows) {
        List<Integer> types = new ArrayList<>();
        for (LayoutItemEntry row : rows) {
            types.add(row.getType());
        }
        return types;
    }

    @Test
    public void eachSectionTypeGivesItsRows() {
        Item a = item("a", null);
        Item b = item("b", null);
        Item ad = item("AD", null);
        List<LayoutItemEntry> rows = LayoutBuilder.build(Arrays.asList(
                section(1, null, a, b),
                section(2, null, a),
                section(3, "three", a, b),
                section(4, "four", a, ad, b),
                section(5, "five", a),
                section(6, null, a),
                section(7, null, a),
                section(8, null, a, b, ad),
                section(9, null, a),
                section(10, null),
                section(12, null, a)));
        // Eleven sections give sixteen rows, so the sequence fixes both how many rows each section
        // adds and their order. The next line checks that the first row keeps both items, a and b.
        assertEquals(Arrays.asList(1, 6, 2, 5, 5, 2, 3, 9, 2, 4, 7, 5, 3, 3, 4, 8), rowTypes(rows));
        assertEquals(2, rows.get(0).getItems().size());
    }

    @Test
    public void installedAppsAreLeftOutAndPreferLimitsRows() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Registers the package with the shadow package manager, so build sees item "a" as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        LayoutItem limited = section(7, null, item("c", null), item("d", null));
        // With prefer 1, the two-item section gives only one row, holding "c".
        limited.prefer = 1;
        List<LayoutItemEntry> rows = LayoutBuilder.build(Arrays.asList(
                section(9, null, item("a", "com.example.installed"), item("b", "com.example.other")),
                limited));
        // The type-9 section keeps only "b" because "a" is installed, and the limited section adds
        // one row, so two rows in all.
        assertEquals(2, rows.size());
        assertEquals("b", rows.get(0).getItems().get(0).key);
        assertEquals("c", rows.get(1).getItems().get(0).key);
    }
}
