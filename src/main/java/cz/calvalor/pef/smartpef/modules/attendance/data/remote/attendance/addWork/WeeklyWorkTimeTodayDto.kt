/*
 * Four plain string fields with no logic. @Keep stops the shrinker from renaming or removing them.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork

import androidx.annotation.Keep

@Keep
data class WeeklyWorkTimeTodayDto(
    val odchod: String,
    val prestavka_do: String,
    val prestavka_od: String,
    val prichod: String
)
