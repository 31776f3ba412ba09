/*
 * Stacks four text views vertically and fills them from an AdMob UnifiedNativeAd with the
 * headline, advertiser, body and call to action, in that order. setStyles and setNativeAd both
 * work on the four fields the constructor creates and touch different properties, so they can be
 * called in either order after construction. A style only overwrites the values it sets.
 */
package com.Dalretec.LiveEdgeLightingWallpaper.LIVE_AdsWithAdmobNative;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.NativeAdStyle;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * AdMob native template: the ad's headline, advertiser, body and call to action, one text view
 * each, styled by the primary, secondary, tertiary and quaternary values of a NativeAdStyle.
 */
public class TemplateView extends LinearLayout {
    public TextView primaryView, secondaryView, tertiaryView, quaternaryView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each addText call appends to the vertical layout, so the order of these calls fixes the
        // on-screen order from top to bottom.
        primaryView = addText();
        secondaryView = addText();
        tertiaryView = addText();
        quaternaryView = addText();
    }

    public final TextView addText() {
        TextView view = new TextView(getContext());
        addView(view);
        return view;
    }

    /**
     * Applies each value the style sets; a null or zero value leaves the view as it is.
     */
    public void setStyles(NativeAdStyle styles) {
        // A null background keeps whatever background the view already had.
        if (styles.getBackground() != null) {
            setBackground(styles.getBackground());
        }
        applyStyle(primaryView, styles.getPrimaryBackground(), styles.getPrimaryTypeface(), styles.getPrimaryTextColor(), styles.getPrimaryTextSize());
        applyStyle(secondaryView, styles.getSecondaryBackground(), styles.getSecondaryTypeface(), styles.getSecondaryTextColor(), styles.getSecondaryTextSize());
        applyStyle(tertiaryView, styles.getTertiaryBackground(), styles.getTertiaryTypeface(), styles.getTertiaryTextColor(), styles.getTertiaryTextSize());
        applyStyle(quaternaryView, styles.getQuaternaryBackground(), styles.getQuaternaryTypeface(), styles.getQuaternaryTextColor(), styles.getQuaternaryTextSize());
    }

    /**
     * Zero counts as unset for both colour and size, so a colour of 0 (fully transparent) or a
     * size of 0 can never be applied. For example, textColor 0 with textSize 14 changes only the
     * size.
     */
    public static void applyStyle(TextView view, ColorDrawable background, Typeface typeface, int textColor, float textSize) {
        if (background != null) {
            view.setBackground(background);
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        if (textColor != 0) {
            view.setTextColor(textColor);
        }
        if (textSize != 0) {
            view.setTextSize(textSize);
        }
    }

    /**
     * Each getter's result goes straight into its view and replaces any earlier ad's text.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        primaryView.setText(nativeAd.getHeadline());
        secondaryView.setText(nativeAd.getAdvertiser());
        tertiaryView.setText(nativeAd.getBody());
        quaternaryView.setText(nativeAd.getCallToAction());
    }
}
