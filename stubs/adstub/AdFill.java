/*
 * Stand-in, not an SDK: the one fill switch that the ad SDK stand-ins in stubs/ share. No ad
 * network is reached. By default nothing fills; only a test's own call to fill(...) makes loads
 * fill, with the copy that the test gives.
 */
package adstub;

import android.os.Handler;
import android.os.Looper;

public final class AdFill {
    private static String copy;

    private AdFill() {
    }

    /** The copy every later load fills with; null, the default, makes every load fail. */
    public static void fill(String adCopy) {
        copy = adCopy;
    }

    public static String copy() {
        return copy;
    }

    /** An SDK reports later, on the main looper, never inside the caller's call. */
    public static void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
