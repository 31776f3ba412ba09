/*
 * Stand-in for the StartApp SDK (ad service: not rebuilt).
 * A load fills only when a test has called adstub.AdFill.fill; outcomes come later, on the main
 * looper.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import adstub.AdFill;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        final boolean fills = AdFill.copy() != null;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                ready = fills;
                if (fills) {
                    listener.onReceiveAd(StartAppAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ready ad: it is displayed, then the user closes it; else it is not displayed. */
    public boolean showAd(final AdDisplayListener listener) {
        final boolean shown = ready;
        ready = false;
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    listener.adDisplayed(StartAppAd.this);
                    // Fires at once, whereas the real SDK calls it when the user closes the ad.
                    listener.adHidden(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        return shown;
    }
}
