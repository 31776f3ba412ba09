/*
 * Stand-in for Google Mobile Ads' interstitial under its obfuscated name (ad service: not
 * rebuilt). Loads fill only when a test has called adstub.AdFill.fill; outcomes come later, on
 * the main looper.
 */
package d.f.b.b.a;

import android.content.Context;

import adstub.AdFill;

public final class i {
    /** AdMob's error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private b_2 listener = new b_2() {
    };
    private boolean loaded;

    public i(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Loads an ad for the request; the listener set by then hears the outcome. */
    public void a(d_2 request) {
        final boolean fills = AdFill.copy() != null;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                loaded = fills;
                if (fills) {
                    listener.d();
                } else {
                    listener.a(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Sets the listener. */
    public void a(b_2 adListener) {
        listener = adListener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad: it opens, then the user closes it. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                listener.e();
                listener.a();
            }
        });
    }
}
