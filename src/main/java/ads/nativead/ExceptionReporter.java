package ads.nativead;

import android.util.Log;

/**
 * Logs a throwable with the place it came from.
 */
public final class ExceptionReporter {
    public static final String TAG = "NativeAd";

    private ExceptionReporter() {
    }

    public static void report(Throwable throwable, String where) {
        // Logged at error level; the message reads "Exception in " followed by where.
        Log.e(TAG, "Exception in " + where, throwable);
    }
}
