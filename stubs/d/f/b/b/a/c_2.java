/*
 * Stand-in for Google Mobile Ads' native ad loader and its builder under their obfuscated names
 * (ad service: not rebuilt). A load fills only when a test has called adstub.AdFill.fill, with
 * the copy it gave; outcomes come later, on the main looper.
 */
package d.f.b.b.a;

import android.content.Context;

import adstub.AdFill;
import d.f.b.b.a.p.j;

public final class c_2 {
    private final j.b_2 nativeListener;
    private final b_2 adListener;

    c_2(j.b_2 onLoaded, b_2 listener) {
        nativeListener = onLoaded;
        adListener = listener;
    }

    /** Loads a native ad for the request. */
    public void a(d_2 request) {
        final String copy = AdFill.copy();
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                if (copy != null) {
                    nativeListener.a(new j(copy));
                } else {
                    adListener.a(i.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class a_2 {
        private j.b_2 nativeListener;
        private b_2 adListener = new b_2() {
        };

        public a_2(Context context, String unitId) {
        }

        /** Sets what hears a loaded native ad. */
        public a_2 a(j.b_2 onLoaded) {
            nativeListener = onLoaded;
            return this;
        }

        /** Sets the ad listener, which hears a failed load. */
        public a_2 a(b_2 listener) {
            adListener = listener;
            return this;
        }

        /** Builds the loader. */
        public c_2 a() {
            return new c_2(nativeListener, adListener);
        }
    }
}
