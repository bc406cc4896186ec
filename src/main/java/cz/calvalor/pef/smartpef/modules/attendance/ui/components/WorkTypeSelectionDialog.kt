/*
 * Shows a radio picker for choosing between work and intermission attendance record types. The
 * list order ties each radio index to an enum value, and local index state holds the highlighted
 * option until a button is pressed. Confirming reports the enum at that index and then calls the
 * dismiss-button callback. Cancelling or a dismiss request first restores the starting index.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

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
fun WorkTypeSelectionDialog(
    title: String,
    onDialogDismissRequest: () -> Unit,
    dismissButtonText: Int? = null,
    onDismissButton: () -> Unit,
    selectedWorkType: AttendanceRecordTypeEnum?,
    onConfirmButton: (AttendanceRecordTypeEnum) -> Unit
) {
    // Remembered without keys, so the order stays fixed across recompositions: index 0 is WORK and
    // 1 is INTERMISSION.
    val recordTypes = remember {
        listOf(
            AttendanceRecordTypeEnum.WORK,
            AttendanceRecordTypeEnum.INTERMISSION
        )
    }

    val options = recordTypes.map { stringResource(it.typeName) }

    // Null, or a type not in the list, starts at 0, while INTERMISSION starts at 1.
    val initialIndex = remember(recordTypes, selectedWorkType) {
        if (selectedWorkType != null) {
            val index = recordTypes.indexOf(selectedWorkType)
            if (index >= 0) index else 0
        } else {
            0
        }
    }
    // This has no keys, so a later change of selectedWorkType does not move the current choice
    // while the dialog stays composed.
    var currentSelectedIndex by remember { mutableStateOf(initialIndex) }

    // On confirm, callers get onConfirmButton and then onDismissButton.
    val finalPositiveConfig = DialogButtonConfig(
        text = stringResource(id = R.string.common_done),
        onClick = {
            if (currentSelectedIndex >= 0 && currentSelectedIndex < recordTypes.size) {
                onConfirmButton(recordTypes[currentSelectedIndex])
            }

            onDismissButton()
        }
    )

    // The caller's string resource id labels the cancel button, falling back to the common cancel
    // text.
    val finalNegativeConfig = if (dismissButtonText != null) {
        DialogButtonConfig(
            text = stringResource(id = dismissButtonText),
            onClick = {
                currentSelectedIndex = initialIndex
                onDismissButton()
            }
        )
    } else {
        DialogButtonConfig(
            text = stringResource(id = R.string.common_cancel),
            onClick = {
                currentSelectedIndex = initialIndex
                onDismissButton()
            }
        )
    }

    RadioPickerDialog(
        title = title,
        options = options,
        selectedIndex = currentSelectedIndex,
        onOptionSelected = { newIndex ->
            currentSelectedIndex = newIndex
        },
        onDismissRequest = {
            currentSelectedIndex = initialIndex
            onDialogDismissRequest()
        },
        primaryButton = finalPositiveConfig,
        secondaryButton = finalNegativeConfig
    )
}
