/*
 * Shows an attendance record's type as one row with a matching icon, and lets the user pick a new
 * type from a modal. A flag held in local state decides whether the modal is drawn. A chosen type
 * is passed up together with the record's uuid, so the caller knows which record to change. With
 * cannotChangeType set, the row is read-only and the modal can't be opened.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.NewAttendanceTrailingInput

import java.util.UUID

@Composable
fun RecordTypePicker(
    attendanceRecord: MappedWorkRecordItem,
    onRecordTypeSelected: (AttendanceRecordTypeEnum, UUID) -> Unit,
    cannotChangeType: Boolean = false
) {
    // remember keeps the flag across recompositions. It starts false, so the modal is hidden until
    // the row is tapped.
    val showSelectTypeDialog = remember { mutableStateOf(false) }
    // The when covers all three enum values with no else branch, so adding a record type forces a
    // new icon mapping here.
    val icon = when (attendanceRecord.recordType) {
        AttendanceRecordTypeEnum.WORK -> R.drawable.ic_briefcase
        AttendanceRecordTypeEnum.BREAK -> R.drawable.ic_coffee
        AttendanceRecordTypeEnum.INTERMISSION -> R.drawable.ic_x
    }

    // The modal exists only while the flag is true. Both the dismiss request and the cancel button
    // reset the flag. The current type is passed in as selectedRecordType so the modal can show it
    // as selected.
    if (showSelectTypeDialog.value) {
        RecordTypeSelectionModal(
            title = stringResource(id = R.string.attendance_record_type_select),
            onDialogDismissRequest = {
                showSelectTypeDialog.value = false
            },
            dismissButtonText = R.string.common_cancel,
            onDismissButton = {
                showSelectTypeDialog.value = false
            },
            selectedRecordType = attendanceRecord.recordType,
            onRecordTypeSelected = {
                onRecordTypeSelected(it, attendanceRecord.uuid)
            })
    }

    // The clip and the InputRow shape use the same top-corner radius with square bottom corners,
    // so the background follows the row's outline.
    Column(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = AppDimensions.d12,
                    topEnd = AppDimensions.d12,
                )
            )
            .background(
                color = AppTheme.colors.backgroundDefault,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        InputRow(
            title = if (cannotChangeType) {
                stringResource(id = attendanceRecord.recordType.typeName)
            } else {
                stringResource(id = R.string.attendance_record_record_type)
            },
            leadingIcon = icon,
            trailingInput = {
                if (!cannotChangeType) {
                    NewAttendanceTrailingInput(
                        text = stringResource(id = attendanceRecord.recordType.typeName),
                    )
                }
            },
            onClick = if (cannotChangeType) {
                // When locked, no click handler is set, so nothing in this row can set the flag.
                null
            } else {
                {
                    showSelectTypeDialog.value = true
                }
            },
            paddingValues = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d12,
            ),
            shape = RoundedCornerShape(
                topStart = AppDimensions.d12,
                topEnd = AppDimensions.d12,
                bottomEnd = AppDimensions.d0,
                bottomStart = AppDimensions.d0,
            ),
            spacerWidth = AppDimensions.d16,
        )
    }
}
