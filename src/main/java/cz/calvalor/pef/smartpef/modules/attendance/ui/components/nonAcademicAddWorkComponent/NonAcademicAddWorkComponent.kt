/*
 * Builds one card for a non-academic work record: a read-only header row showing topRowText sits
 * above a start/end time picker, with a divider between them. The header's rounded top corners and
 * the picker's rounded bottom corners make the parts read as one block. This function stores no
 * state of its own. It passes the times, setters, recordUUID, reset callback and validation flags
 * unchanged to TimePickerSection.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components.nonAcademicAddWorkComponent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

import java.util.UUID

/**
 * The nullable validation flags and onResetClick default to null and are forwarded as they are.
 */
@Composable
fun NonAcademicAddWorkComponent(
    topRowText: String,
    recordUUID: UUID,
    setStartTime: (String, UUID) -> Unit,
    setEndTime: (String, UUID) -> Unit,
    startTime: String?,
    endTime: String?,
    onResetClick: (() -> Unit)? = null,
    isSelectedStartTimeValid: Boolean? = null,
    isSelectedEndTimeValid: Boolean? = null,
    isValidated: Boolean? = null,
) {

    // The spacer and the following children have no container here, so the caller's layout decides
    // how they stack.
    Spacer(Modifier.height(AppDimensions.D12))

    // The no-op onClick and isEnabled = false make this row display-only.
    InputRow(
        title = topRowText,
        leadingIcon = R.drawable.ic_pick_type,
        shape = RoundedCornerShape(
            topStart = AppDimensions.D12,
            topEnd = AppDimensions.D12,
            bottomStart = AppDimensions.D0,
            bottomEnd = AppDimensions.D0
        ),
        paddingValues = PaddingValues(
            horizontal = AppDimensions.D16,
            vertical = AppDimensions.D12
        ),
        onClick = {},
        isEnabled = false,
    )

    HorizontalDivider(color = AppTheme.colors.borderSubtle)

    // Square top corners let the picker meet the divider flush.
    TimePickerSection(
        startTime = startTime,
        endTime = endTime,
        setStartTime = setStartTime,
        setEndTime = setEndTime,
        recordUUID = recordUUID,
        shape = RoundedCornerShape(
            topStart = AppDimensions.D0,
            topEnd = AppDimensions.D0,
            bottomStart = AppDimensions.D12,
            bottomEnd = AppDimensions.D12
        ),
        isSelectedStartTimeValid = isSelectedStartTimeValid,
        isSelectedEndTimeValid = isSelectedEndTimeValid,
        isValidated = isValidated,
        onResetClick = onResetClick
    )
}
