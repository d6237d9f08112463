// Stand-in for MultiLanguages (not served by the registry): told when the app or the system language changes,
// only the members this app calls.
package com.hjq.language;

import java.util.Locale;

public interface OnLanguageListener {

    /** MultiLanguages.setAppLanguage or clearAppLanguage changed the app's language. */
    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    /** The device's language changed while the app was running. */
    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
