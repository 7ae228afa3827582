/*
 * Reads and writes a language code under the preference key "LANGUAGE" and turns it into a Locale.
 * That Locale becomes the process default and is applied to a context's resources. setLocale
 * writes the code and then calls updateContext, so both paths end with the same configuration
 * steps. The language passed to setLocale reaches the Locale only by way of the stored preference.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the language chosen in the settings ("LANGUAGE", Slovenian by default) to a context.
 */
public class LocaleHelper {

    public final Context base;

    public LocaleHelper(Context base) {
        this.base = base;
    }

    /**
     * Stores the language in the app's preferences for the next start and applies it to the given
     * context. The write is committed at once, as the caller may end the process next.
     */
    public Context setLocale(Context context, String language) {
        context.getSharedPreferences(Preferences.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE", language).commit();
        return updateContext(context);
    }

    /**
     * Applies the stored language to the context's own resources (so that a later configuration
     * change is overridden again) and returns a context whose configuration carries it.
     */
    public Context updateContext(Context context) {
        final String language = context.getSharedPreferences(Preferences.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString("LANGUAGE", "sl");
        // The stored string is used as the language code as it is, with no check that it names a
        // known language.
        final Locale locale = new Locale(language);
        // Setting the default changes what every later Locale.getDefault() call in the process
        // returns, not only this context.
        Locale.setDefault(locale);
        // Editing a copy keeps every other setting of the current configuration.
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        // Only the returned context carries the new configuration as its own, so callers need to
        // use it rather than the one they passed in.
        return context.createConfigurationContext(configuration);
    }
}
