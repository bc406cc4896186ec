/*
 * Picks the localized attribute set for the new-modules widget from a map keyed by locale code,
 * based on the device's default language.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.utils

import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.NewModulesLocalizedAttributesDTO
import java.util.Locale

object DashboardLocalizationUtils {

    private const val LOCALIZATION_CZ = "cz"
    private const val LOCALIZATION_EN = "en"

    private const val cz_language = "cs"
    private const val sk_language = "sk"

    fun getLocalizedAttributes(map: Map<String, NewModulesLocalizedAttributesDTO>): NewModulesLocalizedAttributesDTO? {
        val language = Locale.getDefault().language
        // Czech and Slovak devices both get the cz entry and all others get en; if that key is
        // absent the result is null.
        return if (language == cz_language || language == sk_language) {
            map[LOCALIZATION_CZ]
        } else {
            map[LOCALIZATION_EN]
        }
    }

}
