/*
 * Holds one day's opening-hours entry, with open, close and pause times, both descriptions and
 * purpose kept as strings.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.time

data class StudyOpenHourItem(
    val closeTime: String,
    val day: String,
    val dayNumber: String,
    val description: String,
    val descriptionEn: String,
    val id: Int,
    val openTime: String,
    val pauseEnd: String,
    val pauseStart: String,
    val purpose: String
)
