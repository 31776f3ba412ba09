package ads.nativead;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Turns a failed load's throwable into the ad error its listener is told, with a code chosen from
 * the kind of throwable.
 */
public final class AdErrors {
    public static final int INTERNAL_ERROR = 0;
    public static final int INVALID_REQUEST = 1;
    public static final int NETWORK_ERROR = 2;

    private AdErrors() {
    }

    public static AdError fromThrowable(Throwable throwable) {
        // Any throwable not matched below, such as IllegalStateException, counts as internal.
        int code = INTERNAL_ERROR;
        if (throwable instanceof IOException || throwable instanceof TimeoutException) {
            code = NETWORK_ERROR;
        } else if (throwable instanceof IllegalArgumentException) {
            code = INVALID_REQUEST;
        }
        // String.valueOf turns a throwable without a message into the text "null" instead of a
        // null message.
        return new AdError(code, String.valueOf(throwable.getMessage()));
    }
}
