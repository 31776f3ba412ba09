package ads.nativead;

/**
 * A native ad that has loaded.
 */
public interface LoadedNativeAd {
}
