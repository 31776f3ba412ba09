package app.ads;

/**
 * Native ad ids and the shared load state of the interstitial dialog's Facebook native ad: 0 not
 * loaded, 1 loaded, 3 failed. The ids are AdMob's published test ids or placeholders.
 */
public class HelperResources {
    /**
     * Static and shared by all dialogs; after a failure, 3, the next dialog loads again.
     */
    public static int nativeAdState = 0;
    public static String facebookNativeId = "FACEBOOK_NATIVE_PLACEMENT_ID";
    public static String facebookBannerId = "FACEBOOK_NATIVE_BANNER_PLACEMENT_ID";
    public static String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
}
