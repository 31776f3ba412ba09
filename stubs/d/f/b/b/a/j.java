/*
 * Stand-in for Google Mobile Ads' initialiser under its obfuscated name (ad service: not rebuilt):
 * there is nothing to set up.
 */
package d.f.b.b.a;

import android.content.Context;

public final class j {
    /** Initialises the SDK with the app id. */
    public static void a(Context context, String appId) {
    }
}
