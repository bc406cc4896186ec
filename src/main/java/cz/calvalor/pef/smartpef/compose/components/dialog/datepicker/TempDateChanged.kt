/*
 * Swaps a newly picked date into the shared pending date-time while keeping its time of day.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalDateTime

internal class TempDateChanged(
    private val tempDateTime: MutableState<LocalDateTime>,
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        // The old time is read before the assignment, so a time chosen earlier survives any number
        // of date changes.
        tempDateTime.value =
            LocalDateTime.of(
                date,
                tempDateTime.value.toLocalTime(),
            )
    }
}
