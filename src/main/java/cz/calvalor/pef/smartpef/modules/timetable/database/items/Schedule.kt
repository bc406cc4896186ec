/*
 * Holds optional summer and winter Term values, both null by default.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.items

data class Schedule(
    var summer: Term? = null,
    var winter: Term? = null
)
