package ads.nativead;

/**
 * Reports a native ad's events to its ad listener.
 */
public interface AdEventReporter {
    AdListener getAdListener();

    interface AdListener {
        /**
         * Gets the failed load's code and message, before the error is logged and the delegate is
         * told.
         */
        void onAdFailed(AdError error);
    }
}
