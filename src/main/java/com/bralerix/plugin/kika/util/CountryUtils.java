/*
 * Returns the SIM's country code when telephony reports a non-empty one, and otherwise the default
 * locale's country. A null context or any exception also falls back to the locale. SIM codes are
 * lowercase ("us"), while Locale gives uppercase ("US").
 */
package com.bralerix.plugin.kika.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class CountryUtils {

    public static String getCountryCode(Context context) {
        String countryCode = Locale.getDefault().getCountry();
        try {
            if (context != null) {
                String sim = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
                if (sim != null && !sim.isEmpty()) {
                    countryCode = sim;
                }
            }
        } catch (Exception ignore) {
        }
        return countryCode;
    }

}
