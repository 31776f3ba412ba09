/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 */
package com.facebook.ads;

import android.content.Context;

import adstub.AdFill;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String id) {
    }

    /** Shows the loaded ad: it is displayed, then the user dismisses it. */
    public boolean show() {
        // Here display and dismissal come together in one posted task. The real ad waits for the
        // user to dismiss it.
        if (!isAdLoaded()) {
            return false;
        }
        destroy();
        final InterstitialAdListener to = listener;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                to.onInterstitialDisplayed(InterstitialAd.this);
                to.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
