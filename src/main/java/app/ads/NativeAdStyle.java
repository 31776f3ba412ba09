/*
 * Holds visual settings for four text levels plus an overall background: each level has a
 * background drawable, typeface, text colour and size, read back through getters. Builder offers
 * no setters, so the only way to set values is to write its public style field. A style from new
 * Builder().build() therefore keeps Java defaults: null drawables and typefaces, and 0 for colours
 * and sizes.
 */
package app.ads;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class NativeAdStyle {

    public ColorDrawable background;
    public ColorDrawable primaryBackground;
    public Typeface primaryTypeface;
    public int primaryTextColor;
    public float primaryTextSize;
    public ColorDrawable secondaryBackground;
    public Typeface secondaryTypeface;
    public int secondaryTextColor;
    public float secondaryTextSize;
    public ColorDrawable tertiaryBackground;
    public Typeface tertiaryTypeface;
    public int tertiaryTextColor;
    public float tertiaryTextSize;
    public ColorDrawable quaternaryBackground;
    public Typeface quaternaryTypeface;
    public int quaternaryTextColor;
    public float quaternaryTextSize;




    /**
     * Wraps one style instance created in its constructor.
     */
    public static class Builder{


        public NativeAdStyle style;

        public Builder() {
            style = new NativeAdStyle();
        }



        /**
         * Returns that same instance on every call, not a copy, so later writes through style also
         * change styles already built.
         */
        public NativeAdStyle build(){
            return style;
        }
    }

    public ColorDrawable getPrimaryBackground(){
        return primaryBackground;
    }
    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public Typeface getPrimaryTypeface() {
        return primaryTypeface;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }


    public ColorDrawable getBackground() {
        return background;
    }

    public ColorDrawable getSecondaryBackground() {
        return secondaryBackground;
    }

    public float getSecondaryTextSize() {
        return secondaryTextSize;
    }

    public Typeface getSecondaryTypeface() {
        return secondaryTypeface;
    }

    public int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public ColorDrawable getTertiaryBackground() {
        return tertiaryBackground;
    }

    public float getTertiaryTextSize() {
        return tertiaryTextSize;
    }

    public Typeface getTertiaryTypeface() {
        return tertiaryTypeface;
    }

    public int getTertiaryTextColor() {
        return tertiaryTextColor;
    }

    public ColorDrawable getQuaternaryBackground() {
        return quaternaryBackground;
    }

    public float getQuaternaryTextSize() {
        return quaternaryTextSize;
    }

    public Typeface getQuaternaryTypeface() {
        return quaternaryTypeface;
    }

    public int getQuaternaryTextColor() {
        return quaternaryTextColor;
    }

}
