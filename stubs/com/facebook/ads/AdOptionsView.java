/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 * A plain platform view.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
    }
}
