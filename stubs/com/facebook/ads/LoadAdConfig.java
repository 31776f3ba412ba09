/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 */
package com.facebook.ads;

public final class LoadAdConfig<L extends AdListener> {
    final L listener;

    LoadAdConfig(L adListener) {
        listener = adListener;
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
