package cz.calvalor.pef.smartpef.modules.compose_study.data.faculty

import java.util.HashMap

/**
 * Response s fakultou, kterou je mozne vybrat
 */
data class FacultyResponse(
    val id: Int,
    val imageUrl: String?,
    val imageUrlDark: String?,
    val localizedAttributes: HashMap<String, FacultyLocalizedAttributesDTO>,
    var selected: Boolean = false,
    var isEnabled: Boolean = false
)
