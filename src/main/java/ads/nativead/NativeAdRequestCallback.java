package ads.nativead;

/**
 * Hears how a native ad request ended.
 */
public interface NativeAdRequestCallback {
    /**
     * Carries no reason, because the error goes to the ad listener instead.
     */
    void onFailure();

    void onSuccess(LoadedNativeAd nativeAd);
}
