/*
 * Posts the note only when it differs from the fetched note, and an unchanged note counts as
 * success.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.usecase

internal suspend fun NewAttendanceUseCase.postNoteIfChanged(
    note: String?,
    fetchedNote: String?,
    token: String,
    contractId: Long,
    date: String
): Boolean {
    return if (note != fetchedNote) {
        // A null note is sent as an empty string.
        postNewNote(token, contractId, date, note ?: "")
    } else {
        true
    }
}
