/*
 * Sets every static field kept by the ad managers, ActivityHelper, HelperResources and both
 * dialogs back to its starting value. This stops one test's loads, dialog modes, counter and
 * cached native ad from leaking into the next test.
 */
package app.ads;

import adstub.AdFill;

/**
 * Puts the ad chains' static state back as a fresh start of the app has it; tests share one
 * class loader.
 */
public final class AdState {
    public static void reset() {
        // fill(null) means no ad fills until a test calls fill again.
        AdFill.fill(null);
        AdManager.adsInitialized = false;
        AdManager.adLoading = false;
        AdManager.startAppRequested = false;
        AdManager.adSource = "";
        AdManager.facebookInterstitial = null;
        AdManager.admobInterstitial = null;
        AdManager.startAppInterstitial = null;
        AltAdManager.adsInitialized = false;
        AltAdManager.altRequested = false;
        AltAdManager.adLoading = false;
        AltAdManager.facebookChainLoading = false;
        AltAdManager.startAppAltRequested = false;
        AltAdManager.adSource = "";
        AltAdManager.facebookInterstitial = null;
        AltAdManager.admobInterstitial = null;
        AltAdManager.startAppInterstitial = null;
        AltAdManager.startAppAltInterstitial = null;
        // Setting both modes back to 1 lets the start and alternate dialogs show again.
        ActivityHelper.startDialogMode = 1;
        ActivityHelper.altDialogMode = 1;
        ActivityHelper.adCounter = 0;
        HelperResources.nativeAdState = 0;
        InterstitialAdDialog.nativeAd = null;
        AltAdDialog.altCallback = null;
    }
}
