/*
 * Loads the new-attendance screen data into the view model's shared _state. The code list is
 * fetched first, once, and only if it is missing. Three requests, for work, days of the month and
 * vacations, then run concurrently in the caller's scope. Their results are awaited and merged
 * into the state one by one, in a fixed order. The code-list fetch asserts authToken, so a null
 * token at that point throws.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.common.communication.CommunicationResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal class LoadDataCoroutine(private val viewModel: NewAttendanceViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A previously loaded code list is kept, so repeated loads skip this request; it finishes
        // before the three async jobs below are started.
        if (viewModel._state.value.codeList == null) {
            when (val attendanceCodeList = viewModel.useCase.fetchCodeList(viewModel.authToken!!)) {
                is CommunicationResult.Success -> {
                    viewModel._state.update { uiState ->
                        uiState.copy(
                            codeList = attendanceCodeList.data,
                            isError = false
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    viewModel._state.update { uiState ->
                        uiState.copy(
                            isError = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    viewModel._state.update { uiState ->
                        uiState.copy(
                            isError = true
                        )
                    }
                }
            }
        }


        // All three jobs are started before any await, so they run concurrently rather than one
        // after another.
        val deferredWorkDeferred =
            coroutineScope.async { viewModel.fetchWorkJob() }
        val daysOfMonthDeferred =
            coroutineScope.async { viewModel.fetchDaysJob() }
        val vacationsResultDeferred =
            coroutineScope.async { viewModel.fetchVacationsJob() }

        // Results are applied in a fixed order (work, days, vacations), and each is written to the
        // state as soon as it is awaited.
        when (val result = deferredWorkDeferred.await()) {
            is CommunicationResult.Success -> {

                // let runs on the possibly null start time, so bFillMonth is true for null,
                // "00:00", "00:00:00" or "" and false for a value such as "08:00".
                val bFillMonth = result.data.mappedNonAcademicWork?.startTime
                    .let {
                        it == null || it in listOf(
                            "00:00",
                            "00:00:00",
                            ""
                        )
                    }

                // isError takes the server flag here, but stays set while the
                // code list is missing.
                viewModel._state.update {
                    it.copy(
                        mappedAttendanceRecords = result.data.mappedAttendanceRecords,
                        mappedNonAcademicWork = result.data.mappedNonAcademicWork,
                        note = result.data.note,
                        isError = result.data.isError || it.codeList == null,
                        isNewNonAcademicEntry = bFillMonth
                    ).apply {
                        // apply sets fetchedNote on the new copy before update stores it, so note
                        // and fetchedNote both start from the server's note.
                        fetchedNote = result.data.note
                    }
                }

                // This reads the state that the update above has just written, so that update must
                // come first; the break is prefilled only for a non-academic contract whose stored
                // start time counts as empty.
                viewModel._state.value.selectedEmploymentContract?.let { contract ->
                    if (!contract.isAcademicWorker && bFillMonth) {
                        // When no date is selected, the current system time is used instead.
                        viewModel.prefillBreak(
                            viewModel._state.value.mappedNonAcademicWork?.startTime,
                            viewModel._state.value.mappedNonAcademicWork?.endTime,
                            viewModel._state.value.selectedDateTimestamp
                                ?: System.currentTimeMillis(),
                            viewModel._state.value.selectedEmploymentContract!!
                        )
                    }
                }
            }

            is CommunicationResult.Error -> {
                viewModel._state.update {
                    it.copy(
                        isError = true
                    )
                }
            }

            is CommunicationResult.Exception -> {
                viewModel._state.update {
                    it.copy(
                        isError = true
                    )
                }
            }
        }

        // Success here leaves isError untouched, so an error set by the code-list or work result
        // stays visible.
        when (val result = daysOfMonthDeferred.await()) {
            is CommunicationResult.Success -> {

                viewModel._state.update {
                    it.copy(
                        daysOfMonthDto = result.data.daysOfMonthDto,
                        submittedMonths = result.data.submittedMonths,
                    )

                }
            }

            is CommunicationResult.Error -> {
                // Only the days-of-month failure branches clear isLoading; the other failure
                // branches leave it as it was.
                viewModel._state.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }

            is CommunicationResult.Exception -> {
                viewModel._state.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }

        when (val result = vacationsResultDeferred.await()) {
            is CommunicationResult.Success -> {
                // A successful result replaces vacationDates with the returned data.
                viewModel._state.update {
                    it.copy(
                        vacationDates = result.data,
                    )
                }
            }

            // failures of the vacation request are not reported
            is CommunicationResult.Error -> {
            }
            is CommunicationResult.Exception -> {
            }
        }
    }
}
