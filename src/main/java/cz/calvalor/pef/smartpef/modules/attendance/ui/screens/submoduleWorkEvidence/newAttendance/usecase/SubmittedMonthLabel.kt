/*
 * Fetches one month's attendance days and returns a year-month label when that month is submitted,
 * otherwise null.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult

internal suspend fun NewAttendanceUseCase.submittedMonthLabel(
    month: Int,
    token: String,
    contractId: Long,
    year: Int
): String? {
    // Zero-pads the month, so month 3 gives a label ending in "-03".
    val monthText = String.format("%02d", month)

    val result = attendanceRepository.fetchAttendanceDaysOfMonth(
        token = token,
        contractId = contractId.toString(),
        month = monthText,
        year = year.toString()
    )

    // Every non-Success result also gives null, so a failed fetch looks the same as an unsubmitted
    // month.
    return when (result) {
        is CommunicationResult.Success -> {
            if (result.data.isSubmitted) "$year-$monthText" else null
        }
        else -> null
    }
}
