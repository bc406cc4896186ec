/*
 * Three extension functions check whether any audience, category or faculty in a list has a
 * localized name that contains a search text, ignoring case. Each one reads names through
 * LocalizationUtils with its own DTO type. The three differ only in those types, so a change to
 * the matching rule belongs in all of them.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen.utils

import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.news.data.AudienceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.CategoryLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse

/**
 * Scans the whole list even after a match. An empty list gives false, and an empty value matches
 * any item with a non-null name. For example, name "Students" with value "STUD" gives true.
 */
fun List<AudienceResponse>.containsAudienceObjectWithValue(value: String): Boolean {
    var response = false
    this.forEach {
        val localizedAttributes =
            LocalizationUtils.getLocalizedAttributes<AudienceLocalizedAttributesDTO>(it.localizedAttributes)
        // Items whose attributes or name are null are skipped and cannot clear an earlier match.
        localizedAttributes?.name?.let { name ->
            if (name.contains(value, ignoreCase = true)) {
                response = true
            }
        }
    }
    return response
}

fun List<CategoryResponse>.containsCategoryObjectWithValue(value: String): Boolean {
    var response = false
    this.forEach {
        val localizedAttributes =
            LocalizationUtils.getLocalizedAttributes<CategoryLocalizedAttributesDTO>(it.localizedAttributes)
        localizedAttributes?.name?.let { name ->
            if (name.contains(value, ignoreCase = true)) {
                response = true
            }
        }
    }
    return response
}

fun List<FacultyResponse>.containsFacultyObjectWithValue(value: String): Boolean {
    var response = false
    this.forEach {
        val localizedAttributes =
            LocalizationUtils.getLocalizedAttributes<FacultyLocalizedAttributesDTO>(it.localizedAttributes)
        localizedAttributes?.name?.let { name ->
            if (name.contains(value, ignoreCase = true)) {
                response = true
            }
        }
    }
    return response
}
