/*
 * Shows a tappable row with the activity chosen for one attendance record, and opens a selection
 * modal to change it. The row title follows the record's type. The trailing text shows the
 * activity's code, name and a plus or minus sign, or a "choose" prompt when no activity is set. A
 * remembered local flag controls the modal. Picking an activity passes it to the caller together
 * with the record's UUID and closes the modal. Dismiss and cancel only close it. The record itself
 * is never changed here, so the caller must update it for the new choice to appear.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.NewAttendanceTrailingInput
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.components.RecordActivitySelectionModal

import java.util.UUID

/**
 ** Compound component for Work/Break/Intermission activity picker
 **/

@Composable
fun RecordActivityPicker(
    attendanceRecord: MappedWorkRecordItem,
    codeList: MappedCodeListWrapper,
    onActivitySelected: (activityType: MappedActivityType, attendanceRecordUuid: UUID) -> Unit,
    selectedContract: MappedEmploymentContract
) {
    // The flag survives recomposition but is local to this composable, so each record row opens
    // and closes its own modal independently.
    var showActivitySelectionModal by remember { mutableStateOf(false) }
    // The `when` has no `else`, so it only compiles while it covers all three enum values; adding
    // a record type requires a new title branch here.
    val selectedText = when (attendanceRecord.recordType) {
        AttendanceRecordTypeEnum.WORK -> R.string.attendance_work_type_title_work
        AttendanceRecordTypeEnum.BREAK -> R.string.attendance_work_type_title_break
        AttendanceRecordTypeEnum.INTERMISSION -> R.string.attendance_work_type_title_intermission
    }

    if (showActivitySelectionModal) {
        // If the record has no activity yet, the modal pre-selects the first code-list activity's
        // name; `first()` throws `NoSuchElementException` when `codeList.activityType` is empty.
        RecordActivitySelectionModal(
            title = stringResource(id = R.string.attendance_record_work_type_select),
            onDialogDismissRequest = { showActivitySelectionModal = false },
            dismissButtonText = R.string.common_cancel,
            onDismissButton = { showActivitySelectionModal = false },
            selectedActivityType = attendanceRecord.recordActivityType?.activityName ?: codeList.activityType.first().activityName,
            onActivityTypeSelected = {
                onActivitySelected(it, attendanceRecord.uuid)
                showActivitySelectionModal = false
            },
            codeList = codeList,
            selectedRecordType = attendanceRecord.recordType,
            selectedContract = selectedContract
        )
    }

    // For example, code "A1" and name "Office" that count into work time read "A1 - Office (+)",
    // and "(-)" if they do not count; the record's error flag marks the input as invalid.
    InputRow(
        title = stringResource(selectedText),
        leadingIcon = R.drawable.ic_briefcase,
        trailingInput = {
            NewAttendanceTrailingInput(
                text = attendanceRecord.recordActivityType?.let { "${it.activityCode} - ${it.activityName} (${if (it.countIntoWorkTime) "+" else "-"})" } ?: stringResource(R.string.common_choose),
                isInputError = attendanceRecord.isRecordActivityTypeError
            )
        },
        onClick = {
            showActivitySelectionModal = true
        },
        paddingValues = PaddingValues(AppDimensions.D16, AppDimensions.D12),
        shape = RoundedCornerShape(AppDimensions.D0)
    )
}
