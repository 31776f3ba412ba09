/*
 * Handles the outcome of a native ad load. A failure goes to the ad listener and the exception
 * reporter before the request callback hears of it. A success is handed to the request callback
 * while holding the loader's monitor.
 */
package ads.nativead;

public final class NativeAdFutureCallback implements AdFutureCallback
{

    public final NativeAdRequestCallback delegate;
    public final AdEventReporter reporter;

    public NativeAdFutureCallback(NativeAdLoader loader, NativeAdRequestCallback requestCallback, AdEventReporter eventReporter)
    {
        super();
        lock = loader;
        delegate = requestCallback;
        reporter = eventReporter;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        reporter.getAdListener().onAdFailed(AdErrors.fromThrowable(throwable));
        ExceptionReporter.report(throwable, "NativeAdLoader.onFailure");
        delegate.onFailure();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // The result must be a LoadedNativeAd; anything else throws ClassCastException here.
        LoadedNativeAd nativeAd = (LoadedNativeAd)obj;
        // Delivery is serialized on the loader instance.
        synchronized (lock)
        {
            delegate.onSuccess(nativeAd);
        }
    }

    public final NativeAdLoader lock;
}
