/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 * A loaded native ad's advertiser name is the copy the test filled loads with; the stand-in has
 * no other ad text.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends LoadableAd<NativeAdListener> {
    private final List<View> clickableViews = new ArrayList<>();

    public String getAdvertiserName() {
        return copy;
    }

    /**
     * Here the body, social context and call to action are always empty, and hasCallToAction() is
     * false. Real ads carry their own text.
     */
    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** A click on any of the views is the ad's click. */
    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> clickable) {
        unregisterView();
        for (View view : clickable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** The SDK's own template, plainly: the advertiser name in a view of the given height. */
    View render(Context context, int heightDp) {
        TextView view = new TextView(context);
        view.setText(getAdvertiserName());
        view.setHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
