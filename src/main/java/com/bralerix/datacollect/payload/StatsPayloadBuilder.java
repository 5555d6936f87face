/*
 * Builds one JSON statistics record about a word and returns it as a string. The record holds the
 * application, language position, timestamp, network type and the current feature flags. Device
 * version and word source are added only when they are non-null, and a JSONException yields null
 * instead of a string.
 */
package com.bralerix.datacollect.payload;

import com.bralerix.datacollect.config.FeatureFlags;
import com.bralerix.datacollect.core.util.TimestampProvider;
import com.bralerix.plugin.kika.util.DeviceInfo;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsPayloadBuilder {
    public static String buildPayload(String application, String word, String deviceVersion, String langPos, String wordSource) {
        JSONObject payload;

        try {
            payload = new JSONObject();
            payload.put("word", word);
            if (deviceVersion != null) {
                payload.put("dv", deviceVersion);
            }
            if (wordSource != null) {
                payload.put("ws", wordSource);
            }
            payload.put("application", application);
            payload.put("lang_pos", langPos);
            payload.put("ts", TimestampProvider.getTimestamp());
            payload.put("na", DeviceInfo.networkType);

            // Each flag becomes its own key with an "f_" prefix. A later flag with the same name
            // overwrites the earlier one, because put replaces.
            Set<String> flags = FeatureFlags.getInstance().getFlags();

            if (flags != null) {
                for (String f : flags) {
                    // The split is at the first colon only, so "exp:b:c" gives f_exp = "b:c".
                    int index = f.indexOf(":");
                    // "name:value" entries keep their value, bare names are reported as "1"
                    if (index < 0) {
                        payload.put("f_" + f, "1");
                    } else {
                        payload.put("f_" + f.substring(0, index), f.substring(index + 1));
                    }
                }
            }

            return payload.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }
}
