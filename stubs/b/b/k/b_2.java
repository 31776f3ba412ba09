/*
 * Stand-in for the support library's alert dialog and its builder under their obfuscated names:
 * hands on to the platform's AlertDialog.
 */
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class b_2 extends AlertDialog {

    public b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final b_2 dialog;

        public a_2(Context context) {
            dialog = new b_2(context);
        }

        /** Sets the dialog's view. */
        public a_2 b(View view) {
            dialog.setView(view);
            return this;
        }

        /** Creates the dialog. */
        public b_2 a() {
            return dialog;
        }
    }
}
