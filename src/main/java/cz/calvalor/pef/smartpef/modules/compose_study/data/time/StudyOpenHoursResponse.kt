/*
 * Wraps the list of StudyOpenHourItem entries returned for opening hours.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.time

data class StudyOpenHoursResponse(
    val items: List<StudyOpenHourItem>
)
