/*
 * Holds an allergen id and a map of localized attributes keyed by string.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote.allergen

import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils

data class AllergenDto(
    val id: Int,
    var localizedAttributes: HashMap<String, LocalizedAttributes>,
) {
    /**
     * Empty string when the lookup returns null.
     */
    val description: String
        get() = LocalizationUtils.getLocalizedAttributes(localizedAttributes)?.description ?: ""
}
