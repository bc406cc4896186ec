/*
 * A closed set of five day states, which is sealed, so when expressions over it can be exhaustive.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.utils

sealed interface DayState {
    data object Normal : DayState
    data object InRange : DayState
    data object RangeStart : DayState
    data object RangeEnd : DayState
    data object Selected : DayState
}
