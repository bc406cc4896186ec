/*
 * Day-click handler: calculateRange derives the new ends from the clicked date and current range;
 * a null end leaves that state unchanged through setStart and setEnd.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class DateRangeSelector(
    private val startState: MutableState<LocalDate>,
    private val endState: MutableState<LocalDate>,
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        val (newStart, newEnd) = calculateRange(date, startOf(startState), endOf(endState))
        setStart(startState, newStart)
        setEnd(endState, newEnd)
    }
}
