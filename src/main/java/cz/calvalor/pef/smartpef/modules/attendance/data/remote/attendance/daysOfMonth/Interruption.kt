/*
 * Holds a nullable barva and a required text, and is handed unchanged into mapped items.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth

data class Interruption(
    val barva: String?,
    val text: String
)
