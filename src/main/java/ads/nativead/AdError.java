package ads.nativead;

/**
 * An ad error as the ad listener is told it: a code and a message.
 */
public final class AdError {
    /**
     * code is one of the AdErrors constants, chosen from the kind of throwable.
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
