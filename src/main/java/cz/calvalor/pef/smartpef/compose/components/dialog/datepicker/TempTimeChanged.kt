/*
 * Swaps a newly picked time into the shared pending date-time while keeping its date.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime
import java.time.LocalTime

internal class TempTimeChanged(
    private val tempDateTime: MutableState<LocalDateTime>,
) : (LocalTime) -> Unit {
    override fun invoke(time: LocalTime) {
        // The stored date is kept, so picking a time never moves the selection to another day.
        tempDateTime.value =
            LocalDateTime.of(
                tempDateTime.value.toLocalDate(),
                time,
            )
    }
}
