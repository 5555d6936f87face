// Stand-in for the Facebook Audience Network SDK (not served by any registry): a load error.
package com.facebook.ads;

/**
 * This stub holds only a code, with no error message, unlike the Audience Network class, which
 * also carries a message.
 */
public class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
