/*
 * Chooses between Czech and English values by the default locale's language; Slovak counts as
 * Czech, and every other language falls back to English.
 */
package cz.calvalor.pef.smartpef.compose.utils

import java.util.Locale

object LocalizationUtils {

    private const val cz_language = "cs"
    private const val sk_language = "sk"

    /**
     * These are map keys, not language codes: the Czech key is cz, while the locale reports cs.
     */
    const val LOCALIZATION_CZ = "cz"
    const val LOCALIZATION_EN = "en"

    fun <T> getLocalizedAttributes(map: HashMap<String, T>) : T? {
        val currentLanguage = Locale.getDefault().language
        return if (currentLanguage == cz_language || currentLanguage == sk_language) {
            map[LOCALIZATION_CZ]
        } else {
            map[LOCALIZATION_EN]
        }
    }

    /**
     * Returns the other language's entry; for example, it returns the en value when the locale is
     * cs or sk.
     */
    fun <T> getReverseLocalizedAttributes(map: HashMap<String, T>) : T? {
        val currentLanguage = Locale.getDefault().language
        return if (currentLanguage == cz_language || currentLanguage == sk_language) {
            map[LOCALIZATION_EN]
        } else {
            map[LOCALIZATION_CZ]
        }
    }

    fun isCzechLocalization(): Boolean {
        val currentLanguage = Locale.getDefault().language
        return currentLanguage == cz_language || currentLanguage == sk_language
    }

}
