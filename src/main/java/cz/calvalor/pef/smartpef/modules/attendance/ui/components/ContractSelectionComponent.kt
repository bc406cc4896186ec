/*
 * Shows the selected employment contract as an input row and, when more than one contract exists,
 * lets the user pick another from a modal. A remembered boolean opens the modal when the row is
 * clicked and closes it on selection or dismissal. The chosen contract is only passed up through
 * the callback, so the caller must recompose this component with the new selectedContract.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract

@Composable
fun ContractSelectionComponent(
    contracts: List<MappedEmploymentContract>,
    selectedContract: MappedEmploymentContract,
    onContractSelected: (MappedEmploymentContract) -> Unit
) {
    // Held with remember, so the value survives recomposition but resets to closed whenever the
    // component leaves and re-enters the composition.
    var showRecordTypeSelectionModal by remember {
        mutableStateOf(false)
    }

    if (showRecordTypeSelectionModal) {
        // Reports the chosen contract before closing the modal; the displayed selection changes
        // only when the parent passes a new selectedContract.
        ContractSelectionModal(
            onContractSelected = { contract ->
                onContractSelected(contract)
                showRecordTypeSelectionModal = false
            },
            selectedContract = selectedContract,
            contracts = contracts,
            onDismiss = { showRecordTypeSelectionModal = false })
    }

    // One contract or an empty list leaves nothing to switch to: size 1 takes the plain branch,
    // size 2 gets the clickable row with the open icon.
    if (contracts.size > 1) {
        // Title reads positionName (idOfContract) and may wrap to three lines here.
        InputRow(title = "${selectedContract.positionName} (${selectedContract.idOfContract})",
            leadingIcon = R.drawable.ic_person, trailingInput = {
                Icon(
                    painter = painterResource(R.drawable.ic_open_select),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = AppDimensions.D8, top = AppDimensions.D4, bottom = AppDimensions.D4)
                        .size(AppDimensions.D16),
                    tint = AppTheme.colors.iconDefault
                )
            }, paddingValues = PaddingValues(AppDimensions.D16), onClick = {
                showRecordTypeSelectionModal = true
            }, titleMaxLines = 3, centerContentWeight = 1f
        )
    } else {
        // Read-only variant: no click handler or trailing icon, smaller padding and no explicit
        // line limit.
        InputRow(
            title = "${selectedContract.positionName} (${selectedContract.idOfContract})",
            leadingIcon = R.drawable.ic_person,
            paddingValues = PaddingValues(AppDimensions.D12)
        )
    }

}
