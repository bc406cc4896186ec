/*
 * Shows a radio picker dialog for choosing an attendance record type from every entry except
 * BREAK. The pending choice lives in local state and reaches onRecordTypeSelected only when done
 * is pressed. Cancel and outside dismissal reset it to the starting index.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.picker.RadioPickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum

@Composable
fun RecordTypeSelectionModal(
    title: String,
    onDialogDismissRequest: () -> Unit,
    dismissButtonText: Int? = null,
    onDismissButton: () -> Unit,
    selectedRecordType: AttendanceRecordTypeEnum,
    onRecordTypeSelected: (AttendanceRecordTypeEnum) -> Unit
) {
    val recordTypes = remember {
        AttendanceRecordTypeEnum.entries.filter { it != AttendanceRecordTypeEnum.BREAK }
    }
    val recordTypeNames = recordTypes.map {
        stringResource(it.typeName)
    }

    // A BREAK selection is not in the list, so indexOf returns -1 and the picker starts at the
    // first option.
    val initialIndex = remember(
        recordTypes,
        selectedRecordType
    ) { recordTypes.indexOf(selectedRecordType).takeIf { it >= 0 } ?: 0 }

    // Not keyed, so a new selectedRecordType does not move an open selection; only the reset paths
    // pick up the new initialIndex.
    var currentSelectedIndex by remember { mutableStateOf(initialIndex) }

    val doneConfig = DialogButtonConfig(
        text = stringResource(R.string.common_done),
        onClick = {
            if (currentSelectedIndex >= 0 && currentSelectedIndex < recordTypes.size) {
                onRecordTypeSelected(recordTypes[currentSelectedIndex])
            }
            onDismissButton()
        }
    )

    // Falls back to the shared cancel label when no text resource is given.
    val dismissConfig = DialogButtonConfig(
        text = if (dismissButtonText != null) {
            stringResource(dismissButtonText)
        } else {
            stringResource(R.string.common_cancel)
        },
        onClick = {
            currentSelectedIndex = initialIndex
            onDismissButton()
        }
    )

    // Outside dismissal calls onDialogDismissRequest, while both buttons end with onDismissButton.
    RadioPickerDialog(
        title = title,
        options = recordTypeNames,
        selectedIndex = currentSelectedIndex,
        onOptionSelected = { currentSelectedIndex = it },
        onDismissRequest = {
            currentSelectedIndex = initialIndex
            onDialogDismissRequest()
        },
        primaryButton = doneConfig,
        secondaryButton = dismissConfig
    )
}
