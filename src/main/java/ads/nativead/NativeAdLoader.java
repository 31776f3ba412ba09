package ads.nativead;

/**
 * Loads native ads; NativeAdFutureCallback serializes its deliveries on it.
 */
public interface NativeAdLoader {
}
