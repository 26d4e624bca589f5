package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores a value as JSON under a key (the splash caches the background image list here).
 */
public class PrefsHelper {
    public final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        this.prefs = context.getSharedPreferences("prefs_helper", Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        prefs.edit().putString(key, new Gson().toJson(value)).apply();
    }
}
