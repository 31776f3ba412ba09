package ads.nativead;

/**
 * Hears the outcome of a future.
 */
public interface AdFutureCallback {
    void onFailure(Throwable throwable);

    /**
     * The result comes untyped, so the implementer casts it, for instance to LoadedNativeAd.
     */
    void onSuccess(Object result);
}
