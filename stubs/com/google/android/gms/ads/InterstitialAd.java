/*
 * Stand-in for Google Mobile Ads' interstitial (ad service: not rebuilt). Loads fill only when a
 * test has called adstub.AdFill.fill; outcomes come later, on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

import adstub.AdFill;

public final class InterstitialAd {
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is ignored here, unlike in the real ad, which loads for that unit.
     */
    public void setAdUnitId(String unitId) {
    }

    /** Loads an ad for the request; the listener set by then hears the outcome. */
    public void loadAd(AdRequest request) {
        final boolean fills = AdFill.copy() != null;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                loaded = fills;
                if (fills) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad: it opens, then the user closes it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
