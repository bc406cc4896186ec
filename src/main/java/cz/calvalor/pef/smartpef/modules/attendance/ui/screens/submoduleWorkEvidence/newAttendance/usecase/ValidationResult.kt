/*
 * Holds the outcome of validating an attendance entry: one validity flag for each selected time,
 * plus a snackbar message id.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

/**
 * Every per-time flag defaults to true and snackbarMessageId defaults to 0, so a caller sets only
 * the values that differ.
 */
data class ValidationResult(
    val hasBeenValidated: Boolean,
    val isAttendanceValid: Boolean,
    val isSelectedStartTimeValid: Boolean = true,
    val isSelectedEndTimeValid: Boolean = true,
    val isSelectedBreakStartTimeValid: Boolean = true,
    val isSelectedBreakEndTimeValid: Boolean = true,
    val snackbarMessageId: Int = 0,
)
