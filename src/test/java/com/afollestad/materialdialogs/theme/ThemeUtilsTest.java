package com.afollestad.materialdialogs.theme;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog helpers, as public calls. */
@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {

    @Test
    public void hideKeyboardWorksWithNoFocusedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDialog dialog = new MaterialDialog.Builder(activity).content("Text").build();
        dialog.show();
        assertNull(dialog.getCurrentFocus());
        ThemeUtils.hideKeyboard(dialog, dialog);
        assertTrue(dialog.isShowing());
    }
}
