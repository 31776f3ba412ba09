/*
 * Stand-in for Google Mobile Ads' unified native ad (ad service: not rebuilt). Its headline is the
 * copy the test filled loads with; the stand-in has no other text.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String headline;

    public UnifiedNativeAd(String adCopy) {
        headline = adCopy;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Fixed empty text, unlike the real ad's asset strings.
     */
    public String getAdvertiser() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
