/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 */
package com.facebook.ads;

public class AdError {
    /** The Audience Network's code for a request that got no ad. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    public final int errorCode;

    public AdError(int code) {
        errorCode = code;
    }
}
