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
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract

/**
 * A dialog for selecting an employment contract.
 *
 * This component displays a list of available employment contracts using a radio picker dialog
 * and allows the user to select one. The dialog provides Done and Cancel buttons for confirmation.
 *
 * @param onContractSelected Callback invoked when a contract is selected and confirmed.
 * @param contracts List of available employment contracts to choose from.
 * @param selectedContract The currently selected contract (for default selection).
 * @param onDismiss Callback invoked when the dialog is dismissed.
 */
@Composable
fun ContractSelectionModal(
    onContractSelected: (MappedEmploymentContract) -> Unit,
    contracts: List<MappedEmploymentContract>,
    selectedContract: MappedEmploymentContract,
    onDismiss: () -> Unit
) {
    // Titles keep the order of contracts, so a picked index maps straight back to its contract.
    val contractTitles = contracts.map { "${it.positionName} (${it.idOfContract})" }
    val defaultIndex = remember(contracts, selectedContract) {
        // indexOf compares with equals. A contract missing from the list falls back to 0, and so
        // does an empty list, where 0 is out of range. The Done handler checks the range for that
        // reason.
        contracts.indexOf(selectedContract).takeIf { it >= 0 } ?: 0
    }
    // Keyed on nothing, so the index is set from defaultIndex only once; later changes to
    // contracts or selectedContract do not move it. Only cancel and dismiss reset it.
    var selectedIndex by remember { mutableStateOf(defaultIndex) }
    
    RadioPickerDialog(
        title = stringResource(id = R.string.attendance_select_contract),
        options = contractTitles,
        selectedIndex = selectedIndex,
        onOptionSelected = { selectedIndex = it },
        onDismissRequest = { selectedIndex = defaultIndex; onDismiss() },
        primaryButton = DialogButtonConfig(
            text = stringResource(id = R.string.common_done),
            onClick = {
                if (selectedIndex in contracts.indices) {
                    onContractSelected(contracts[selectedIndex])
                }
                onDismiss()
            }
        ),
        secondaryButton = DialogButtonConfig(
            text = stringResource(id = R.string.common_cancel),
            onClick = { selectedIndex = defaultIndex; onDismiss() }
        )
    )
}
