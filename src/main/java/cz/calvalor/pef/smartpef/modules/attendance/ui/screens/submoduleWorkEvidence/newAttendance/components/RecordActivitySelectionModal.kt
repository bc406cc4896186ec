package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.components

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
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper

/**
 * Composable modal dialog that allows the user to select an activity type.
 * The list of available activities is automatically filtered based on the user's selected [AttendanceRecordTypeEnum]
 * and their current employment [selectedContract] (academic workers have different categories than other employees).
 *
 * @param title The title displayed at the top of the dialog.
 * @param onDialogDismissRequest Callback triggered when the dialog is dismissed without selecting an item.
 * @param dismissButtonText Optional string resource ID for the dismiss button. Defaults to a generic cancel if null.
 * @param onDismissButton Callback triggered when the dismiss OR done button is clicked.
 * @param selectedActivityType The currently confirmed activity selection (used to pre-select the radio button on open).
 * @param onActivityTypeSelected Callback returning the fully mapped [MappedActivityType] object that was selected.
 * @param codeList The complete list of mapped activity types.
 * @param selectedRecordType The currently active top-level record category.
 * @param selectedContract The currently active employment contract, used to handle academic worker logic.
 */
@Composable
fun RecordActivitySelectionModal(
    title: String,
    onDialogDismissRequest: () -> Unit,
    dismissButtonText: Int? = null,
    onDismissButton: () -> Unit,
    selectedActivityType: String,
    onActivityTypeSelected: (MappedActivityType) -> Unit,
    codeList: MappedCodeListWrapper,
    selectedRecordType: AttendanceRecordTypeEnum,
    selectedContract: MappedEmploymentContract
) {
    // 1. FILTERING LOGIC: Narrow down the global codeList into only the activities allowed right now.
    //    'remember' caches this result so it doesn't recalculate every time the screen recomposes.
    val filteredList = remember(selectedContract, selectedRecordType, codeList) {

        // Scenario A: User is NOT an academic worker.
        // They only get activities outside the 200-300 range.
        if (!selectedContract.isAcademicWorker) {
            // The range is inclusive at both ends, so codes 200 and 300 count as academic and 301
            // does not. toInt() throws NumberFormatException for a code that is not a plain
            // integer, and that happens inside remember during composition.
            codeList.activityType.filter { it.activityCode.toInt() !in 200..300 }
        }
        // Scenario B: User IS an academic worker.
        else {
            // Only WORK narrows an academic worker to 200..300. Every other record type gets the
            // same list as a non-academic worker.
            if (selectedRecordType == AttendanceRecordTypeEnum.WORK) {
                // If doing 'Work', show them the academic work activities (200-300).
                codeList.activityType.filter { it.activityCode.toInt() in 200..300 }
            } else {
                // Otherwise show them everything EXCEPT the 200-300 range.
                codeList.activityType.filter { it.activityCode.toInt() !in 200..300 }
            }
        }
    }

    // Map the raw activity objects into user-friendly strings for the UI.
    // Format: "<code> - <name> (+)" or "<code> - <name> (-)"
    val activityItems = remember(filteredList) {
        // Items keep the order of filteredList, so the index the picker returns points at the same
        // element in filteredList. For example, code 210 with countIntoWorkTime = true shows as
        // "210 - <name> (+)".
        filteredList.map {
            "${it.activityCode} - ${it.activityName} (${if (it.countIntoWorkTime) "+" else "-"})"
        }
    }

    // 2. SELECTION STATE: Figure out exactly which index should be highlighted as "checked" when the dialog opens.
    val initialSelectedActivityIndex: Int = remember(filteredList, selectedActivityType) {
        // Find the position of the currently saved activity in the filtered list.
        val index = filteredList.indexOfFirst { activityType ->
            activityType.activityName == selectedActivityType
        }
        // If it isn't found (e.g., due to filtering), safely default to the first item (index 0).
        if (index < 0) 0 else index
    }

    // 3. UI STATE: Keep track of exactly what the user is clicking inside the dialog in real-time.
    var currentSelectedIndex by remember {
        // remember has no keys here, so the starting index is read only on first composition. If
        // filteredList or selectedActivityType change while the dialog stays open, the radio
        // selection keeps its old index until Cancel or dismiss resets it. The starting index
        // comes from matching activityName, not activityCode, so with duplicate names the first
        // match is picked.
        mutableStateOf(initialSelectedActivityIndex)
    }

    // Callback fired by the RadioPickerDialog every time the user clicks a radio button.
    val onSelectedIndexChange: (Int) -> Unit = { index ->
        currentSelectedIndex = index
    }

    // Callback fired when the generic RadioPickerDialog requests to close itself.
    val onItemDismiss: () -> Unit = {
        // Reset any unsaved changes back to what was originally passed in.
        currentSelectedIndex = initialSelectedActivityIndex
        onDialogDismissRequest()
    }

    // Configure the "Done" button.
    val donePickerButtonConfig = DialogButtonConfig(
        text = stringResource(R.string.common_done),
        onClick = {
            // Safety check before triggering the lambda to prevent out-of-bounds crashes.
            if (currentSelectedIndex in filteredList.indices) {
                // When filteredList is empty the index still defaults to 0, which is not in
                // indices. Done then reports no selection but still closes the dialog through
                // onDismissButton.
                onActivityTypeSelected.invoke(filteredList[currentSelectedIndex])
            }
            // Run the parent's callback to close the modal.
            onDismissButton.invoke()
        }
    )

    // Configure the "Cancel" or custom "Dismiss" button.
    val dismissPickerButtonConfig = DialogButtonConfig(
        text = dismissButtonText?.let { stringResource(it) } ?: stringResource(R.string.common_cancel),
        onClick = {
            // Reset to the initially passed index before closing.
            currentSelectedIndex = initialSelectedActivityIndex
            // Tell the parent to close the dialog.
            onDismissButton.invoke()
        }
    )

    // 4. RENDER: Pass all the configured data down into the generic picker UI component.
    RadioPickerDialog(
        title = title,
        options = activityItems,
        selectedIndex = currentSelectedIndex,
        onOptionSelected = onSelectedIndexChange,
        onDismissRequest = onItemDismiss,
        primaryButton = donePickerButtonConfig,
        secondaryButton = dismissPickerButtonConfig
    )
}
