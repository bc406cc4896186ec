/*
 * Plain mutable holder for one day's opening and closing times, pause window and two descriptions,
 * every field nullable.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.openhours

data class StudyOpenHoursResponse(
    var id: Int?,
    var day: String?,
    var dayNumber: Int?,
    var openTime: String?,
    var closeTime: String?,
    var pauseStart: String?,
    var pauseEnd: String?,
    var description: String?,
    var descriptionEn: String?
)
