/*
 * Stand-in for Google Mobile Ads' ad request and its builder under their obfuscated names (ad
 * service: not rebuilt): a request carries nothing that the stand-ins read.
 */
package d.f.b.b.a;

public final class d_2 {

    public static final class a_2 {
        /** Adds a test device. */
        public a_2 b(String device) {
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
