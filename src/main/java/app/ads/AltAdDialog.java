package app.ads;

import android.content.Context;

/**
 * InterstitialAdDialog under the listener names the alternate paths use: an AltCloseListener
 * hears the native ad's load (onClose on a failed load, onCancel on a ready one) and an
 * AltDismissListener the close button.
 */
public class AltAdDialog extends InterstitialAdDialog {

    /**
     * Static, so every alternate dialog shares one callback; a back-key close calls it once.
     */
    public static AdCallback altCallback;

    public AltAdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AltAdDialog setCloseListener(final AltCloseListener listener) {
        setAdListener(new AdLoadListener() {
            @Override
            public void onAdFailed() {
                listener.onClose();
            }

            @Override
            public void onAdReady() {
                // A ready native ad reaches the listener as onCancel.
                listener.onCancel();
            }
        });
        return this;
    }

    /**
     * Same name as the overload above, but this one wires the close button, not the load.
     */
    public AltAdDialog setCloseListener(final AltDismissListener listener) {
        setCloseListener(new CloseListener() {
            @Override
            public void onClose() {
                listener.onDismiss();
            }
        });
        return this;
    }

    public interface AltCloseListener {
        void onClose();

        void onCancel();
    }

    public interface AltDismissListener {
        void onDismiss();
    }
}
