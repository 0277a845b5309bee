/*
 * Resolves the app language from a stored choice or the system locale, and names it from the
 * server config when one is loaded. It applies the language to both the process default locale and
 * the given context's resources. setLocale stores the language and then applies it, while
 * forceSetLocale only reapplies the stored or default language.
 */
package ie.welvitec.welvitec_android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The language chosen by the user: kept in its own preferences and applied to the app's resources.
 */
public class LanguageSelectHelper {

    /**
     * Order matters here, because the first entry is the fallback when the system language is not
     * listed.
     */
    public static final List<String> SUPPORTED_LANGUAGES = Arrays.asList("en", "ga");

    private static final String PREFERENCES_FILE = "language_select";
    private static final String KEY_LANGUAGE = "language";

    public static String getLanguage(Context context) {
        String systemLanguage = Locale.getDefault().getLanguage();
        // For example, an unlisted system language such as fr falls back to en, while ga is kept.
        // A stored choice, if any, wins over both.
        String defaultLanguage = SUPPORTED_LANGUAGES.contains(systemLanguage) ? systemLanguage : SUPPORTED_LANGUAGES.get(0);
        return getPreferences(context).getString(KEY_LANGUAGE, defaultLanguage);
    }

    public static String getLanguageName(Context context) {
        String language = getLanguage(context);
        AppConfigServerModel config = AppSettings.getInstance().getAppConfigServerModel();
        if (config != null) {
            for (AppConfigServerModel.Language item : config.getLanguages()) {
                // Matches by language code. With no config or no match, the language is named in
                // its own locale.
                if (language.equals(item.getLangageId())) {
                    return item.getName();
                }
            }
        }
        return new Locale(language).getDisplayLanguage(new Locale(language));
    }

    public static void setLocale(Context context, String language) {
        getPreferences(context).edit().putString(KEY_LANGUAGE, language).apply();
        forceSetLocale(context);
    }

    public static void forceSetLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        // This also changes the JVM-wide default, which getLanguage reads when nothing is stored.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static SharedPreferences getPreferences(Context context) {
        // Uses the application context, so callers passing an activity share the same preferences
        // and nothing holds on to the activity.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }
}
