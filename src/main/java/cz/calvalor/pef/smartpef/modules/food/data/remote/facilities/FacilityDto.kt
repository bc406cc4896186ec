/*
 * Facility record holding two names and picking one by locale language.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote.facilities

import java.util.Locale

data class FacilityDto(
    val id: Int,
    val name: String,
    val nameEn: String
) {
    fun getLocalizedName(locale: Locale = Locale.getDefault()): String {
        // Slovak also gets name; every other language falls back to nameEn.
        return if (locale.language == "cs" || locale.language == "sk")
            name else nameEn
    }
}
