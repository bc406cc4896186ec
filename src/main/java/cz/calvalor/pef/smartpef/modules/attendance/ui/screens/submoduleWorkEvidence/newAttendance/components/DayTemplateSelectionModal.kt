package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.picker.RadioPickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

/**
 * Shows an alert when templates is empty and a radio picker otherwise. onTemplateSelected runs
 * only on Done with a valid choice, while onDismiss runs on every exit.
 */
@Composable
fun DayTemplateSelectionModal(
    title: String,
    onTemplateSelected: (DayTemplateEntity) -> Unit,
    templates: List<DayTemplateEntity>,
    onDismiss: () -> Unit,
    onCreateTemplate: (() -> Unit)? = null,
    selectedTemplate: DayTemplateEntity? = null
) {
    // Check if templates list is not empty
    val hasTemplates = templates.isNotEmpty()

    if (!hasTemplates) {
        // Whether onCreateTemplate is given decides if the empty-list alert offers creation or
        // only acknowledges.
        if (onCreateTemplate != null) {
            // Show an alert offering to create a template when templates list is empty
            AlertDialog(
                title = title,
                message = stringResource(R.string.attendance_new_record_no_templates),
                type = AlertDialogType.SAVE,
                onDismissRequest = onDismiss,
                primaryButton = DialogButtonConfig(
                    stringResource(R.string.attendance_no_templates_modal),
                    onClick = { 
                        // Create a template, then close the dialog
                        onCreateTemplate()
                        onDismiss()
                    }
                ),
                secondaryButton = DialogButtonConfig(
                    stringResource(R.string.common_cancel),
                    onClick = { onDismiss() }
                )
            )
        } else {
            // Only inform the user when templates cannot be created from here
            AlertDialog(
                title = title,
                message = stringResource(R.string.attendance_new_record_no_templates),
                type = AlertDialogType.CONFIRMATION,
                onDismissRequest = onDismiss,
                primaryButton = DialogButtonConfig(
                    stringResource(R.string.common_ok),
                    onClick = { onDismiss() }
                )
            )
        }
    } else {
        // Find initial selected index based on templateId if available
        val initialSelectedIndex = remember(selectedTemplate, templates) {
            if (selectedTemplate != null) {
                // Matches by templateId rather than equality; indexOfFirst gives -1 when no
                // template has that id, so the picker opens with nothing selected.
                templates.indexOfFirst { it.templateId == selectedTemplate.templateId }
            } else {
                -1
            }
        }

        // Show a radio picker when templates list is not empty
        var selectedIndex by remember { mutableStateOf(initialSelectedIndex) }
        // Names keep the order of templates, so the picker's index maps straight back to
        // templates[index].
        val templateNames = templates.map { it.name }

        // Update the selected index when the user picks an option
        val onIndexChanged: (Int) -> Unit = { newIndex ->
            selectedIndex = newIndex
        }

        // Handle cancel button click
        val onCancel = {
            // Reset to initial state and close the dialog
            selectedIndex = initialSelectedIndex
            onDismiss()
        }

        // Dismissing from outside goes through onCancel, giving the same reset as the Cancel
        // button.
        RadioPickerDialog(
            title = title,
            options = templateNames,
            selectedIndex = selectedIndex,
            onOptionSelected = onIndexChanged,
            onDismissRequest = onCancel,
            primaryButton = DialogButtonConfig(
                stringResource(R.string.common_done),
                onClick = {
                    if (selectedIndex >= 0 && selectedIndex < templates.size) {
                        // The bounds check skips the callback when nothing is selected (index -1),
                        // so Done then only closes the dialog.
                        onTemplateSelected(templates[selectedIndex])
                    }
                    onDismiss()
                }
            ),
            secondaryButton = DialogButtonConfig(
                stringResource(R.string.common_cancel),
                onClick = {
                    // Reset to initial state and close the dialog
                    selectedIndex = initialSelectedIndex
                    onDismiss()
                }
            )
        )
    }
}
