/*
 * Stand-in for the Facebook SDK's set-up calls (ad service: not rebuilt): it only records them.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static String applicationId;
    public static Context applicationContext;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
