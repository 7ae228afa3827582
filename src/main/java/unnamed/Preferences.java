/*
 * Wraps one private SharedPreferences file named settings with typed reads and writes. Writes use
 * apply: they return at once and reach disk in the background, while reads in this process see the
 * new value immediately.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's preferences.
 */
public class Preferences {

    public static final String PREFERENCES_NAME = "settings";

    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public Object getObject(String key, Class<?> type) {
        String json = preferences.getString(key, null);
        // Returns null when the key is missing; otherwise a new Gson parses the stored JSON into
        // the given class, and the caller has to cast the result.
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
