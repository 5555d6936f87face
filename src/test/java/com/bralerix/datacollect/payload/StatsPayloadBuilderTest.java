package com.bralerix.datacollect.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bralerix.datacollect.config.FeatureFlags;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatsPayloadBuilderTest {

    @After
    public void clearFlags() {
        FeatureFlags.getInstance().getFlags().clear();
    }

    @Test
    public void payloadHoldsItsFieldsAndTheFlags() throws Exception {
        // App starts on a device on Wi-Fi
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().onCreate();
        FeatureFlags.getInstance().getFlags().add("beta");
        FeatureFlags.getInstance().getFlags().add("layout:grid");
        long start = System.currentTimeMillis();
        JSONObject payload = new JSONObject(
                StatsPayloadBuilder.buildPayload("palm", "hello", null, "en_1", "typed"));
        assertEquals("hello", payload.getString("word"));
        assertEquals("palm", payload.getString("application"));
        assertEquals("en_1", payload.getString("lang_pos"));
        assertEquals("typed", payload.getString("ws"));
        assertFalse(payload.has("dv"));
        assertTrue(payload.getLong("ts") >= start);
        assertEquals("1", payload.getString("f_beta"));
        assertEquals("grid", payload.getString("f_layout"));
        assertEquals("WIFI", payload.getString("na"));
    }
}
