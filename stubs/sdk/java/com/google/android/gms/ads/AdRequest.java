// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): a request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * This stub drops the id; in Google Mobile Ads it makes that device receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
