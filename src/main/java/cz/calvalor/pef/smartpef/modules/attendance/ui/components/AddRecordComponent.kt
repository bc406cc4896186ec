/*
 * Lays out the editing controls for one attendance record in a fixed order: a type picker, start
 * and end time fields, an activity picker and a delete row, separated by dividers. It keeps no
 * state of its own and reads everything it shows from attendanceRecord. Each change goes out
 * through a callback that takes the record's UUID, so the caller can tell which record to update.
 * The elements are emitted without a wrapping layout, so the caller's layout arranges them.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts.PickTimeSection
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts.RecordActivityPicker
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts.RecordDeleteRow
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts.RecordTypePicker
import java.util.UUID

/**
 * Takes no modifier and returns nothing; several of these can be stacked inside one parent list,
 * each tied to its own record.
 */
@Composable
fun AddRecordComponent(
    attendanceRecord: MappedWorkRecordItem,
    onRecordTypeSelected: (AttendanceRecordTypeEnum, UUID) -> Unit,
    setStartTime: (String, UUID) -> Unit,
    setEndTime: (String, UUID) -> Unit,
    codeList: MappedCodeListWrapper,
    onActivitySelected: (clickedItem: MappedActivityType, recordId: UUID) -> Unit,
    softDeleteRecord: (UUID) -> Unit,
    selectedEmploymentContract: MappedEmploymentContract,
    cannotChangeType: Boolean = false
) {
    // Top gap that separates this record's block from whatever comes before it.
    Spacer(modifier = Modifier.height(AppDimensions.d12))

    // Only this picker gets cannotChangeType; the time, activity and delete sections stay editable
    // either way.
    RecordTypePicker(attendanceRecord, onRecordTypeSelected, cannotChangeType)

    HorizontalDivider(
        color = AppTheme.colors.borderSubtle
    )

    // The error flags come straight from the record, so the outcome of any time validation shows
    // up here only after the caller updates attendanceRecord.
    PickTimeSection(
        startTime = attendanceRecord.startTime,
        endTime = attendanceRecord.endTime,
        attendanceRecord = attendanceRecord,
        setStartTime = setStartTime,
        setEndTime = setEndTime,
        isStartTimeError = attendanceRecord.isStartTimeError,
        isEndTimeError = attendanceRecord.isEndTimeError
    )

    HorizontalDivider(
        color = AppTheme.colors.borderSubtle
    )

    // The selected contract is passed through, so the activities offered can differ between
    // contracts.
    RecordActivityPicker(attendanceRecord, codeList, onActivitySelected, selectedEmploymentContract)

    HorizontalDivider(
        color = AppTheme.colors.borderSubtle
    )

    // Soft-delete is left entirely to the caller; this row only reports the record id.
    RecordDeleteRow(attendanceRecord, softDeleteRecord)
}
