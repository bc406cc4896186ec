/*
 * One warning from getWarnings, with its audiences and its texts per key.
 */
package cz.calvalor.pef.smartpef.modules.warnings.communication.models

import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse

/**
 * seen is the only mutable field and starts as false unless given.
 */
data class WarningsResponse(
    val archived: Boolean,
    val audience: List<AudienceResponse>,
    val created: Long,
    val date: Long,
    val id: Int,
    val localizedAttributes: HashMap<String, WarningLocalizedAttributesDTO>,
    val triggeredBy: String,
    val triggeredByFullName: String?,
    var seen: Boolean = false
)
