/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 * What its ads share: a load fills only when a test has called adstub.AdFill.fill, and its
 * outcome comes later, on the main looper, to the listener of the load's config.
 */
package com.facebook.ads;

import adstub.AdFill;

public abstract class LoadableAd<L extends AdListener> implements Ad {
    /** The listener of the last load. */
    L listener;
    /** The copy of the loaded ad; null while none is loaded. */
    String copy;

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        request(listener);
    }

    /**
     * The outcome is fixed by AdFill when loadAd is called. The real SDK asks its network.
     */
    private void request(final L to) {
        final String fill = AdFill.copy();
        AdFill.later(new Runnable() {
            @Override
            public void run() {
                copy = fill;
                if (fill != null) {
                    to.onAdLoaded(LoadableAd.this);
                } else {
                    to.onError(LoadableAd.this, new AdError(AdError.NO_FILL_ERROR_CODE));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return copy != null;
    }

    public void destroy() {
        copy = null;
    }
}
