/*
 * Immutable pair of non-null strings, kept without any parsing or validation.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth

data class Attendance(
    val odchod: String,
    val prichod: String
)
