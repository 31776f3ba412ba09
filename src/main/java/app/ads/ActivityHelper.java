package app.ads;

import android.app.Activity;

/**
 * Ad ids and modes shared by the ad chains, and the settings screens' way into them: the value
 * AlterNetPrefs holds picks the chain, "Alternate" the AltAdManager one and any other AdManager.
 * The ids are AdMob's published test ids or placeholders, never real keys.
 */
public class ActivityHelper {
    public static String admobAppId = "ca-app-pub-3940256099942544~3347511713";
    public static String facebookAppId = "FACEBOOK_APP_ID";
    public static String facebookPlacementId = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String testDeviceId = "TEST_DEVICE_ID";

    /**
     * 1 lets the start and the alternate dialog show; closing one sets its mode to 0.
     */
    public static int startDialogMode = 1;
    public static int altDialogMode = 1;
    /**
     * Counts AltAdManager's shows; it alternates its Facebook and AdMob chains by this, and
     * AdManager leaves it alone.
     */
    public static int adCounter;

    public static boolean isAlternate(Activity activity) {
        // Only the exact, case-sensitive "Alternate" picks AltAdManager; every other saved value
        // picks AdManager.
        return new AlterNetPrefs(activity).getSavedValue().equals("Alternate");
    }

    public static void setupAds(Activity activity) {
        if (isAlternate(activity)) {
            AltAdManager.initAltAds(activity, "false");
        } else {
            AdManager.initAds(activity, "false");
        }
    }

    /**
     * Reads the saved value again, so after changing it call setupAds before showing.
     */
    public static void showAds(Activity activity) {
        if (isAlternate(activity)) {
            AltAdManager.showAltAdOnce(activity);
        } else {
            AdManager.showAdOnce(activity);
        }
    }
}
