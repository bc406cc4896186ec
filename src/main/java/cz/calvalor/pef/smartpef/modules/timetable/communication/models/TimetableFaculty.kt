package cz.calvalor.pef.smartpef.modules.timetable.communication.models

/**
 * The faculty chosen for the timetable, kept as JSON in the data store: its Czech and English
 * names and its logos for the light and dark theme (empty when the server has none).
 */
data class TimetableFaculty(
    val imageUrl: String,
    val imageUrlDark: String,
    val nameCz: String,
    val nameEn: String
)
