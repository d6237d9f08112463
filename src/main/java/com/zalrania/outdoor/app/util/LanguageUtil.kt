/*
 * Maps the device's system language to one of the app's language codes, and turns such a code into
 * a display name from string resources. Every code getAutoTypeLanguage can return is a key of
 * getLanguageValue, which also accepts "auto" and gives an empty string for any other code.
 */
package com.zalrania.outdoor.app.util

import android.content.Context
import com.android.jetpackmvvm.base.appContext
import com.hjq.language.MultiLanguages
import com.zalrania.outdoor.R

object LanguageUtil {

    fun getAutoTypeLanguage(): String {
        // This is the language part of the system locale read through MultiLanguages, not the
        // language chosen inside the app.
        val s = MultiLanguages.getSystemLanguage(appContext).language
        // The checks test substrings in this fixed order and the first match wins; Swedish "sv"
        // comes back as "se" to match the "se" key below, and an unlisted language such as "ja"
        // falls through to "en".
        return if (s.contains("zh")) {
            "zh"
        } else if (s.contains("en")) {
            "en"
        } else if (s.contains("de")) {
            "de"
        } else if (s.contains("ru")) {
            "ru"
        } else if (s.contains("es")) {
            "es"
        } else if (s.contains("it")) {
            "it"
        } else if (s.contains("fr")) {
            "fr"
        } else if (s.contains("hu")) {
            "hu"
        } else if (s.contains("pt")) {
            "pt"
        } else if (s.contains("cs")) {
            "cs"
        } else if (s.contains("pl")) {
            "pl"
        } else if (s.contains("nl")) {
            "nl"
        } else if (s.contains("no")) {
            "no"
        } else if (s.contains("sv")) {
            "se"
        } else if (s.contains("sk")) {
            "sk"
        } else {
            "en"
        }

    }

    fun getLanguageValue(context: Context, language: String): String {
        // For example, "se" resolves to the Swedish name string and "auto" to the
        // automatic-language label, while an unknown code such as "xx" yields "".
        return when (language) {
            "auto" -> {
                context.resources.getString(R.string.app_language_auto)
            }
            "en" -> {
                context.resources.getString(R.string.app_language_english)
            }
            "zh" -> {
                context.resources.getString(R.string.app_language_china)
            }
            "fr" -> {
                context.resources.getString(R.string.app_language_french)
            }
            "de" -> {
                context.resources.getString(R.string.app_language_deutsch)
            }
            "hu" -> {
                context.resources.getString(R.string.app_language_magyar)
            }
            "ru" -> {
                context.resources.getString(R.string.app_language_pус)
            }
            "it" -> {
                context.resources.getString(R.string.app_language_italiano)
            }
            "es" -> {
                context.resources.getString(R.string.app_language_esp)
            }
            "pt" -> {
                context.resources.getString(R.string.app_language_portuguese)
            }
            "cs" -> {
                context.resources.getString(R.string.app_language_czech)
            }
            "pl" -> {
                context.resources.getString(R.string.app_language_polish)
            }
            "nl" -> {
                context.resources.getString(R.string.app_language_dutch)
            }
            "no" -> {
                context.resources.getString(R.string.app_language_norwegian)
            }
            "se" -> {
                context.resources.getString(R.string.app_language_swedish)
            }
            "sk" -> {
                context.resources.getString(R.string.app_language_slovak)
            }
            else -> ""
        }
    }

}
