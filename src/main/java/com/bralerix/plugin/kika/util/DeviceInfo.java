/*
 * Static helpers that read device and locale details from Build, telephony, Wi-Fi and settings
 * services. getDeviceHash hashes getAndroidId or getImei joined with getWifiMac. The other methods
 * return raw values, each with its own fallback for missing data.
 */
package com.bralerix.plugin.kika.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
    /**
     * Network type name that stats payloads report as "na"; null leaves it out.
     */
    public static String networkType;

    /**
     * Builds newline-separated "LABEL: value" lines from the Build constants, such as "MODEL: "
     * followed by Build.MODEL. The TAGS value is written under the label RADITAGSO.
     */
    public static final String getDeviceSummary() {
        String deviceSummary = "BOARD: " + Build.BOARD;
        deviceSummary += "\nBOOTLOADER: " + Build.BOOTLOADER;
        deviceSummary += "\nBRAND: " + Build.BRAND;
        deviceSummary += "\nDEVICE: " + Build.DEVICE;
        deviceSummary += "\nDISPLAY: " + Build.DISPLAY;
        deviceSummary += "\nFINGERPRINT: " + Build.FINGERPRINT;
        deviceSummary += "\nHARDWARE: " + Build.HARDWARE;
        deviceSummary += "\nHOST: " + Build.HOST;
        deviceSummary += "\nID: " + Build.ID;
        deviceSummary += "\nMANUFACTURER: " + Build.MANUFACTURER;
        deviceSummary += "\nMODEL: " + Build.MODEL;
        deviceSummary += "\nPRODUCT: " + Build.PRODUCT;
        deviceSummary += "\nRADITAGSO: " + Build.TAGS;
        deviceSummary += "\nTIME: " + Build.TIME;
        deviceSummary += "\nTYPE: " + Build.TYPE;
        deviceSummary += "\nUSER: " + Build.USER;
        deviceSummary += "\nVERSION.RELEASE: " + Build.VERSION.RELEASE;
        deviceSummary += "\nVERSION.CODENAME: " + Build.VERSION.CODENAME;
        deviceSummary += "\nVERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL;
        deviceSummary += "\nVERSION.SDK_INT: " + Build.VERSION.SDK_INT;
        return deviceSummary;
    }

    /**
     * Returns the lowercase code "us" when the SIM reports no country, so the result is never null
     * or empty. The context must not be null, since it is dereferenced directly.
     */
    public static final String getSimCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getSimCountryIso();
        if (TextUtils.isEmpty(countryCode)) {
            return "us".toLowerCase();
        }
        return countryCode;
    }

    public static final String getLanguage(Context context) {
        // A null context yields the four-letter string "null", not a null reference.
        if (null == context) {
            return "null";
        }
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language part is returned, for example "en" for an English locale whatever its
        // country.
        return locale.getLanguage();
    }

    public static String getDeviceHash(Context context) {
        String hash = "";
        try {
            // From API 23 (M) onward, the Android ID replaces the IMEI as the first part of the
            // hashed string, and the Wi-Fi MAC is appended in both branches. Any exception leaves
            // the hash as an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hash = HashUtils.hash(getAndroidId(context) + getWifiMac(context));
            } else {
                hash = HashUtils.hash(getImei(context) + getWifiMac(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Mapping null to an empty string keeps the text "null" out of the string concatenated in
        // getDeviceHash.
        return null == androidId ? "" : androidId;
    }

    private static String getWifiMac(Context context) {
        WifiManager wifiManager =  (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Without connection info the result is an empty string; otherwise the reported MAC is
        // returned as it is.
        if (null == info) {
            return "";
        }
        return info.getMacAddress();
    }

    private static String getImei(Context context) {
        String imei = "";
        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null device ID becomes an empty string. Any exception, such as a SecurityException
            // when the permission is not granted, also yields an empty string.
            imei = telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId();
        } catch (Exception e) {
            return "";
        }
        return imei;
    }
}
