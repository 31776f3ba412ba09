/*
 * Stand-in for Google Mobile Ads' ad listener under its obfuscated name (ad service: not
 * rebuilt). a() closed, a(int) failed to load with an error code, c() left the app, d() loaded,
 * e() opened.
 */
package d.f.b.b.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
