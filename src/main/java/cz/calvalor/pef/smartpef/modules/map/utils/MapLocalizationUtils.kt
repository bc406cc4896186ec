/*
 * Picks one value from a map keyed by localization code, choosing the key from the device's
 * default locale language.
 */
package cz.calvalor.pef.smartpef.modules.map.utils

import java.util.Locale

object MapLocalizationUtils {

    private const val cz_language = "cs"
    private const val sk_language = "sk"
    private const val LOCALIZATION_CZ = "cz"
    private const val LOCALIZATION_EN = "en"

    fun <T> getLocalizedAttributes(map: HashMap<String, T>): T? {
        val currentLanguage = Locale.getDefault().language
        return when(currentLanguage) {
            // Czech and Slovak devices both read the "cz" entry and every other language reads
            // "en"; a missing key returns null.
            cz_language, sk_language -> map[LOCALIZATION_CZ]
            else -> map[LOCALIZATION_EN]
        }
    }

}
