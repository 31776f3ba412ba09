/*
 * A single callback that takes no arguments and returns nothing.
 */
package app.ads;

public interface AdCallback {
    void onResult();
}
