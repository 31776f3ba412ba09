/*
 * Stand-in for Google Mobile Ads' initialiser under its obfuscated name (ad service: not rebuilt).
 */
package d.f.b.b.a;

import android.content.Context;

public final class j {
    public static String appId;

    /** Initialises the SDK with the app id; the stand-in only records it. */
    public static void a(Context context, String id) {
        appId = id;
    }
}
