package com.bralerix.plugin.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bralerix.plugin.ads.InterstitialAds;
import com.emoji.ikeyboard.theme.palm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The keyboard ad actions: show the interstitial loaded at App start, else open the keyboard's
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginActionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void soundActionShowsTheInterstitialThenOpensTheSoundPage() {
        shadowOf(Looper.getMainLooper()).idle();
        String unit = app.getString(R.string.banner_ad_unit_id_interstitial);
        SoundAdAction action = new SoundAdAction("com.emoji.ikeyboard");
        action.execute(app);
        assertFalse(InterstitialAds.adCache.get(unit).isLoaded());
        assertNull(shadowOf(app).getNextStartedActivity());

        action.execute(app);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.emoji.ikeyboard", page.getComponent().getPackageName());
        assertEquals("com.bralerix.ikeyboarduirestruct.NavigationActivity", page.getComponent().getClassName());
        assertTrue(page.getBooleanExtra("from_third_sound", false));
    }

    @Test
    public void emojiActionWithoutLoadedAdOpensTheEmojiPage() {
        // App start's ad requests have not been answered yet
        new PluginAdAction("com.emoji.ikeyboard").execute(app);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.emoji.ikeyboard", page.getComponent().getPackageName());
        assertTrue(page.getBooleanExtra("from_third_emoji", false));
    }
}
