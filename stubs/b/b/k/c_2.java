/*
 * Stand-in for the support library's activity base class under its obfuscated name: the screens
 * call only android.app.Activity's members, so it hands on to the platform's Activity.
 */
package b.b.k;

import android.app.Activity;

public class c_2 extends Activity {
}
