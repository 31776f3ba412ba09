/*
 * Stand-in for the Facebook SDK's app events logger (ad service: not rebuilt): it logs nothing.
 */
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    /**
     * This logs nothing here; the real call records an app activation.
     */
    public static void activateApp(Application application) {
    }
}
