/*
 * Stand-in for Google Mobile Ads' unified native ad under its obfuscated name (ad service: not
 * rebuilt). Its headline is the copy the test filled loads with; the stand-in has no other text.
 */
package d.f.b.b.a.p;

public class j {
    private final String headline;

    public j(String adCopy) {
        headline = adCopy;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdvertiser() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    /** Hears a loaded native ad. */
    public interface b_2 {
        void a(j ad);
    }
}
