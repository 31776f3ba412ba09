/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd ad, Type type) {
        return ad.render(context, 300);
    }
}
