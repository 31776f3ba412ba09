/*
 * Stand-in for Google Mobile Ads' ad request and its builder under their obfuscated names (ad
 * service: not rebuilt).
 */
package d.f.b.b.a;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<String> testDevices;

    d_2(List<String> devices) {
        testDevices = devices;
    }

    public static final class a_2 {
        private final List<String> devices = new ArrayList<>();

        /** Adds a test device. */
        public a_2 b(String device) {
            devices.add(device);
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2(devices);
        }
    }
}
