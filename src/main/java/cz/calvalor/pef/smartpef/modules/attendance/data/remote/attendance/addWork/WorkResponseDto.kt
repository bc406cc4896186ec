/*
 * Holds the decoded add-work response as plain values: strings, a boolean, an int, two string
 * lists, a WeeklyWorkTimeTodayDto and four entry lists.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork

/**
 * The four pre- and post-entry lists are nullable, so readers must handle their absence.
 */
data class WorkResponseDto(
    val akademik: String,
    val datum: String,
    val denvtydnu: String,
    val hlaskaaj: List<String>,
    val hlaskacs: List<String>,
    val jesvatek: Boolean,
    val jevarchivu: Int,
    val nocniprace: String,
    val operace: String,
    val pracovnidobapozapisu: List<WorkTimePostEntryDto>?,
    val pracovnidobapredzapisem: List<WorkTimePreEntryDto>?,
    val prerusenipozapisu: List<InterruptionPostEntryDto>?,
    val prerusenipredzapisem: List<InterruptionPreEntryDto>?,
    val tydenipracovnidobadnes: WeeklyWorkTimeTodayDto,
    val zapsano: String
)
