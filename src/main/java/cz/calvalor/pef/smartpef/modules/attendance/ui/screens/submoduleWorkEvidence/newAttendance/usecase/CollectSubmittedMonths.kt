/*
 * Asks in parallel whether each of the four months around a given month is submitted, and adds the
 * matching year-month labels to a set the caller passes in.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun NewAttendanceUseCase.collectSubmittedMonths(
    currentMonth: String,
    currentYear: Int,
    token: String,
    contractId: Long,
    allSubmittedMonths: MutableSet<String>
) {
    coroutineScope {
        val monthNumber = currentMonth.toInt()

        // Offset 0 is not queried. Offsets stay within ±2, so one wrap is enough: month 1 with
        // offset -2 gives -1, which becomes 11 of the previous year.
        val jobs = listOf(-2, -1, 1, 2)
            .map { offset ->
                var month = monthNumber + offset
                var year = currentYear

                // Wrap the shifted month into the neighbouring year
                if (month < 1) {
                    month += 12
                    year -= 1
                } else if (month > 12) {
                    month -= 12
                    year += 1
                }

                month to year
            }
            .map { (month, year) ->
                async {
                    submittedMonthLabel(
                        month = month,
                        token = token,
                        contractId = contractId,
                        year = year
                    )
                }
            }

        // coroutineScope waits for all four calls. Months that are unsubmitted or not fetched
        // successfully give null and are dropped, and the set absorbs duplicate labels.
        jobs.awaitAll()
            .filterNotNull()
            .forEach { allSubmittedMonths.add(it) }
    }
}
