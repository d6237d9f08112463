// Stand-in for MultiLanguages (not served by the registry): keeps the chosen app language in SharedPreferences
// and applies it to contexts through their Configuration, only the members this app calls.
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {

    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application sApplication;
    private static OnLanguageListener sLanguageListener;
    private static Locale sSystemLocale;

    private MultiLanguages() {
    }

    /** Remembers the application and watches for changes of the device's language. */
    public static void init(Application application) {
        sApplication = application;
        sSystemLocale = getSystemLanguage(application);
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale newLocale = newConfig.getLocales().get(0);
                Locale oldLocale = sSystemLocale;
                if (newLocale == null || newLocale.equals(oldLocale)) {
                    return;
                }
                sSystemLocale = newLocale;
                if (sLanguageListener != null) {
                    sLanguageListener.onSystemLocaleChange(oldLocale, newLocale);
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /** Returns the context to attach: the given one, with the chosen app language when one is set. */
    public static Context attach(Context context) {
        if (!isAppLanguageSet(context)) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocales(new LocaleList(getAppLanguage(context)));
        return context.createConfigurationContext(config);
    }

    /** The app's language: the chosen one, or the device's when none is chosen. */
    public static Locale getAppLanguage(Context context) {
        SharedPreferences prefs = prefs(context);
        String language = prefs.getString(KEY_LANGUAGE, null);
        if (language == null) {
            return getSystemLanguage(context);
        }
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    /**
     * Chooses the app's language.
     *
     * @return whether the app's language changed (open screens need recreating to show it)
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale oldLocale = getAppLanguage(context);
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        return changed(oldLocale, locale);
    }

    /**
     * Drops the chosen language so the device's language applies again.
     *
     * @return whether the app's language changed
     */
    public static boolean clearAppLanguage(Context context) {
        Locale oldLocale = getAppLanguage(context);
        prefs(context).edit().remove(KEY_LANGUAGE).remove(KEY_COUNTRY).apply();
        return changed(oldLocale, getSystemLanguage(context));
    }

    /** The device's language, whatever language the app shows. */
    public static Locale getSystemLanguage(Context context) {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static void setOnLanguageListener(OnLanguageListener listener) {
        sLanguageListener = listener;
    }

    private static boolean changed(Locale oldLocale, Locale newLocale) {
        if (oldLocale.equals(newLocale)) {
            return false;
        }
        // The application context keeps serving strings, so it switches at once; activities switch
        // when they are recreated and attach again.
        if (sApplication != null) {
            Resources resources = sApplication.getResources();
            Configuration config = new Configuration(resources.getConfiguration());
            config.setLocales(new LocaleList(newLocale));
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        if (sLanguageListener != null) {
            sLanguageListener.onAppLocaleChange(oldLocale, newLocale);
        }
        return true;
    }

    private static boolean isAppLanguageSet(Context context) {
        return prefs(context).contains(KEY_LANGUAGE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
