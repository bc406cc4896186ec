package cz.calvalor.pef.smartpef.modules.timetable.database.model

/**
 * A lesson's room as the schedule parser returns it; the parser keeps only its name.
 */
data class RoomStructured(
    val name: String
)
