/*
 * Stand-in for Google Mobile Ads' ad request and its builder (ad service: not rebuilt): a request
 * carries nothing that the stand-ins read.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** AdMob's error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        /**
         * The device is ignored here; the real builder records it.
         */
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
