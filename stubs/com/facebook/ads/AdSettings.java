/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt): no ad is real, so
 * there are no test devices to tell apart.
 */
package com.facebook.ads;

public final class AdSettings {
    /**
     * This is ignored here; the real call marks the device as a test device.
     */
    public static void addTestDevice(String deviceId) {
    }
}
