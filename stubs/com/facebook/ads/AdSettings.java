/*
 * Stand-in for the Facebook Audience Network SDK (ad service: not rebuilt).
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdSettings {
    public static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
