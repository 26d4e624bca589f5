/*
 * Opens the private SharedPreferences file "NameArtPref" and keeps an editor for it. The
 * constructor commits an edit with no changes, so nothing is written yet. The key MENU_SCREEN_KEY
 * and the value ZERO_VALUE are declared for use with it.
 */
package app.style;

import android.content.Context;
import android.content.SharedPreferences;

public class NameArtPrefs {

    public Context context;
    public SharedPreferences prefs;
    public int mode = Context.MODE_PRIVATE;
    public SharedPreferences.Editor editor;
    public static final String PREF_NAME = "NameArtPref";

    public static final String MENU_SCREEN_KEY = "MenuScreen";
    public static final String ZERO_VALUE = "0";

    public NameArtPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences(PREF_NAME, mode);
        editor = prefs.edit();
        editor.commit();


    }


}
