/*
 * Stand-in for the Facebook SDK's set-up calls (ad service: not rebuilt): there is nothing to set
 * up.
 */
package com.facebook;

import android.content.Context;

/**
 * Both calls do nothing here; the real SDK sets itself up.
 */
public final class FacebookSdk {
    public static void setApplicationId(String id) {
    }

    public static void sdkInitialize(Context context) {
    }
}
