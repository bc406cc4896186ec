/*
 * Pair of non-null strings; `do` needs backticks because it is a Kotlin keyword.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth

data class Break(
    val `do`: String,
    val od: String
)
