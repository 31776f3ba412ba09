/*
 * Wraps the private "USER PREFS" preferences to read and write the one string stored under
 * prefKey.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AlterNetPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String prefKey = "AlterNetInter";

    public AlterNetPrefs(Context ctx) {
        prefs = ctx.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

    }

    public String getSavedValue() {
        // Falls back to an empty string when nothing has been saved.
        return prefs.getString(prefKey, "");
    }

    public void saveValue(String data) {
        // commit writes synchronously through the editor created once in the constructor.
        prefsEditor.putString(prefKey, data).commit();
    }
}
