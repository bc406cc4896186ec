/*
 * Saves one day's attendance for a contract by starting the backend calls as concurrent async
 * children of the calling scope and folding their Boolean results into a single
 * SaveAttendanceResult. An academic save runs four calls in parallel: posting the note if it
 * changed, posting new records, updating edited records and removing deleted ones. A non-academic
 * save runs the three record calls in parallel and only then calls addNonAcademicWork, which
 * receives the note and fetched note. The success flag and the snackbar flag always get the same
 * value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The same mappedAttendanceRecords list is handed to every concurrent call, and
 * mappedNonAcademicWork is read only on the non-academic path.
 */
internal suspend fun CoroutineScope.saveAttendanceWork(
    isAcademic: Boolean,
    useCase: NewAttendanceUseCase,
    token: String,
    contractId: Long,
    date: String,
    note: String,
    fetchedNote: String,
    mappedAttendanceRecords: List<MappedWorkRecordItem>,
    mappedNonAcademicWork: MappedNonAcademicWork?,
): SaveAttendanceResult {
    if (isAcademic) {
        val postNewNoteDeferred = async {
            useCase.postNoteIfChanged(
                note = note,
                fetchedNote = fetchedNote,
                token = token,
                contractId = contractId,
                date = date
            )
        }
        val postNewWorkDeferred = async {
            useCase.postNewWorkRecords(
                token = token,
                contractId = contractId,
                date = date,
                mappedAttendanceRecords = mappedAttendanceRecords
            )
        }
        // Only records already known to the backend (non-null backendId), edited locally and not
        // deleted are sent for update.
        val updateExistingAcademicWorkRecordDeferred = async {
            useCase.updateExistingAcademicWorkRecords(
                token = token,
                contractId = contractId,
                date = date,
                records = mappedAttendanceRecords.filter { it.isModified && it.backendId != null && !it.isDeleted })
        }
        val deleteExistingAcademicWorkRecordDeferred = async {
            useCase.removeDeletedRecords(
                token = token,
                contractId = contractId,
                date = date,
                mappedAttendanceRecords = mappedAttendanceRecords
            )
        }
        // awaitAll suspends until all four deferreds finish; if any of them throws, awaitAll
        // rethrows instead of returning a list.
        val resultList =
            awaitAll(
                postNewNoteDeferred,
                postNewWorkDeferred,
                updateExistingAcademicWorkRecordDeferred,
                deleteExistingAcademicWorkRecordDeferred
            )
        // A single false result, for example [true, true, false, true], makes the whole save fail,
        // so there is no partial success.
        val success = resultList.all { it }
        return SaveAttendanceResult(
            isSuccess = success,
            showSnackbarOnNavigationBack = success
        )
    } else {
        // Despite its name, this deferred posts new work records; on this path the note goes to
        // addNonAcademicWork below.
        val postNewNoteDeferred =
            async {
                useCase.postNewWorkRecords(
                    token = token,
                    contractId = contractId,
                    date = date,
                    mappedAttendanceRecords = mappedAttendanceRecords
                )
            }
        val updateExistingAcademicWorkRecordDeferred = async {
            useCase.updateExistingAcademicWorkRecords(
                token = token,
                contractId = contractId,
                date = date,
                records = mappedAttendanceRecords.filter { it.isModified && it.backendId != null && !it.isDeleted })
        }
        val deleteExistingAcademicWorkRecordDeferred = async {
            useCase.removeDeletedRecords(
                token = token,
                contractId = contractId,
                date = date,
                mappedAttendanceRecords = mappedAttendanceRecords
            )
        }
        // Results of the record operations are combined with the non-academic work result to decide success
        val recordResults = awaitAll(
            postNewNoteDeferred,
            updateExistingAcademicWorkRecordDeferred,
            deleteExistingAcademicWorkRecordDeferred
        )
        // This call starts only after awaitAll has returned, so it runs after all three record
        // calls have completed.
        val result =
            useCase.addNonAcademicWork(
                token = token,
                contractId = contractId,
                date = date,
                note = note,
                fetchedNote = fetchedNote,
                mappedAttendanceRecords = mappedAttendanceRecords,
                mappedNonAcademicWork = mappedNonAcademicWork
            )
        // Both the non-academic result and every record result must be true; all calls have
        // already run by this point, even when one of them returned false.
        val success = result && recordResults.all { it }
        return SaveAttendanceResult(
            isSuccess = success,
            showSnackbarOnNavigationBack = success
        )
    }
}
