/*
 * Immutable snapshot of the identification screen's input, error and edit mode.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.uid

data class TimetableUidUiStates(
    val identificationNumber: String = "",
    val isInputError: Boolean = false,
    val isEdit: Boolean = false
)
