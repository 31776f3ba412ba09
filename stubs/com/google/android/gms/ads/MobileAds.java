/*
 * Stand-in for Google Mobile Ads' initialiser (ad service: not rebuilt): there is nothing to set
 * up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing; the real SDK initialises itself here.
     */
    public static void initialize(Context context, String appId) {
    }
}
