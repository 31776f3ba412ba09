/*
 * Stand-in for Google Mobile Ads' native ad loader and its builder (ad service: not rebuilt). A
 * load fills only when a test has called adstub.AdFill.fill, with the copy it gave; outcomes come
 * later, on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

import adstub.AdFill;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded, AdListener listener) {
        nativeListener = onLoaded;
        adListener = listener;
    }

    /**
     * The request is ignored, and the outcome comes from AdFill's copy at the time of this call.
     * The real loader fetches an ad from the network.
     */
    public void loadAd(AdRequest request) {
        final String copy = AdFill.copy();
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                if (copy != null) {
                    nativeListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(copy));
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {
        };

        /**
         * The context and unit id are ignored here, unlike in the real builder.
         */
        public Builder(Context context, String unitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            nativeListener = onLoaded;
            return this;
        }

        /** Sets the ad listener, which hears a failed load. */
        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
