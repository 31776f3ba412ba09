/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String id) {
    }
}
