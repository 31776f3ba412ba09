/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        return ad.render(context, 120);
    }
}
