/*
 * Renders a card for choosing employment contracts for a new vacation request. It is stateless:
 * whether the list is open, which ids are selected and which contracts are blocked all come from
 * the caller, and every change goes back out through the callbacks. A header row either toggles
 * the contract list or, when there are no vacation days, only asks for the info dialog. Each open
 * row offers a checkbox. A contract blocked by contractError pushes a localized message through
 * setInfoDialogText and then setShowInfoDialog. Any other contract passes its id to
 * onContractSelected.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.MMCheckBox
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedContractError
import java.util.Locale

/**
 * showEmploymentContracts and selectedEmploymentContractIds are only read here, so the card
 * changes only when the caller recomposes with new values. contractError is keyed by the
 * contract's idOfContract string, while selection works with Int ids.
 */
@Composable
fun ContractsSection(
    employmentContracts: List<MappedEmploymentContract>,
    selectedEmploymentContractIds: List<Int>,
    isEmploymentContractError: Boolean,
    onContractSelected: (Int) -> Unit,
    isVacationDaysEmpty: Boolean,
    showEmploymentContracts: Boolean,
    setShowEmploymentContracts: (Boolean) -> Unit,
    setShowInfoDialog: (Boolean) -> Unit,
    areVacationDaysForContractsLoading: Boolean,
    contractError: Map<String, MappedContractError>,
    setInfoDialogText: (String?) -> Unit
) {
    // The clip comes before the background so the painted card gets rounded corners; swapping the
    // two would paint square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ContractSectionRow(
            title = stringResource(R.string.attendance_vacation_pick_contract),
            leadingIcon = R.drawable.ic_briefcase,
            onClick = {
                if (isVacationDaysEmpty) {
                    // With no vacation days the list cannot be opened. setInfoDialogText is not
                    // called on this path, so the dialog shows whatever text the caller already
                    // holds.
                    setShowInfoDialog(true)
                } else {
                    // The click flips the caller's flag and does not keep a local copy.
                    setShowEmploymentContracts(!showEmploymentContracts)
                }
            },
            trailingInput = {
                if (areVacationDaysForContractsLoading) {
                    // The spinner sits in the same d24 box as the icons in the other branches.
                    // While it shows, isEnabled is false, so header clicks are ignored.
                    Box(modifier = Modifier.size(AppDimensions.d24), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            color = colorResource(id = R.color.colorPrimary)
                        )
                    }
                } else if (isVacationDaysEmpty) {
                    // The info icon matches the click path above, which opens the dialog instead
                    // of the list.
                    Icon(
                        painterResource(id = R.drawable.ic_info_filled),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimensions.d24),
                        tint = AppTheme.colors.iconAccentPrimary
                    )
                } else {
                    // The arrow is turned 180 degrees while the list is open, so it points up.
                    Icon(
                        painterResource(id = R.drawable.quantum_ic_keyboard_arrow_down_white_36),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimensions.d24)
                            .rotate(if (showEmploymentContracts) 180f else 0f),
                        tint = AppTheme.colors.iconDefault
                    )
                }
            },
            paddingValues = PaddingValues(vertical = AppDimensions.d12, horizontal = AppDimensions.d16),
            isEnabled = !areVacationDaysForContractsLoading,
            shape = if (!showEmploymentContracts) RoundedCornerShape(AppDimensions.d0) else RoundedCornerShape(
                topStart = AppDimensions.d12, topEnd = AppDimensions.d12, bottomEnd = AppDimensions.d0, bottomStart = AppDimensions.d0
            )
        )

        // Every contract row, including the first, gets a divider above it, which separates it
        // from the header.
        if (showEmploymentContracts) {
            // Only the last row rounds its bottom corners, which closes the card after the
            // header's rounded top. An empty list shows only the header.
            employmentContracts.forEachIndexed { position, contract ->
                val isLast = position == employmentContracts.lastIndex
                HorizontalDivider(color = AppTheme.colors.borderSubtle)
                // The title joins name and id; positionName "Teacher" with idOfContract "123"
                // shows "Teacher (123)".
                ContractSectionRow(
                    title = "${contract.positionName} (${contract.idOfContract})",
                    trailingInput = {
                        Box(
                            modifier = Modifier
                                .size(AppDimensions.d24)
                                .clickable(
                                    enabled = contractError.containsKey(contract.idOfContract).not() || contractError[contract.idOfContract]?.error == "0"
                                ) {
                                    // A contract is blocked only when contractError has an entry
                                    // for its id whose error is not "0". A missing entry or error
                                    // "0" leaves it selectable. For example, {"123": error "2"}
                                    // blocks contract 123, while 124 with no entry stays
                                    // selectable. The tappable box, the checkbox and the whole row
                                    // all repeat this same test.
                                    if (contractError.containsKey(contract.idOfContract) && contractError[contract.idOfContract]?.error != "0") {
                                        // A Czech or Slovak default locale picks the first
                                        // messageCs entry, and any other language picks the first
                                        // messageEn entry. An empty or null list passes null.
                                        setInfoDialogText(
                                            if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk")
                                                contractError[contract.idOfContract]?.messageCs?.firstOrNull()
                                            else contractError[contract.idOfContract]?.messageEn?.firstOrNull()
                                        )
                                        // The text is set before the dialog is shown, so the
                                        // dialog opens with this contract's message.
                                        setShowInfoDialog(true)
                                    } else {
                                        // A null idOfContract is sent as -1.
                                        onContractSelected(contract.idOfContract?.toInt() ?: -1)
                                    }
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            // isError is the same flag for every row, so a selection error marks
                            // all checkboxes at once.
                            MMCheckBox(
                                checked = if (contractError.containsKey(contract.idOfContract) && contractError[contract.idOfContract]?.error != "0") {
                                    // A blocked contract shows unchecked even if its id is in the
                                    // selected list.
                                    false
                                } else {
                                    // The string id is converted to Int to match the selected
                                    // list. A null id looks up null, which never matches, so that
                                    // row stays unchecked.
                                    selectedEmploymentContractIds.contains(contract.idOfContract?.toInt())
                                },
                                onCheckedChange = {
                                    if (contractError.containsKey(contract.idOfContract) && contractError[contract.idOfContract]?.error != "0") {
                                        setInfoDialogText(
                                            if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk")
                                                contractError[contract.idOfContract]?.messageCs?.firstOrNull()
                                            else contractError[contract.idOfContract]?.messageEn?.firstOrNull()
                                        )
                                        setShowInfoDialog(true)
                                    } else {
                                        // The checkbox's own change handler mirrors the box click,
                                        // so both routes end in the same callback.
                                        onContractSelected(contract.idOfContract?.toInt() ?: -1)
                                    }
                                },
                                isError = isEmploymentContractError,
                                isEnabled = contractError.containsKey(contract.idOfContract).not() || contractError[contract.idOfContract]?.error == "0"
                            )
                        }
                    },
                    onClick = {
                        if (contractError.containsKey(contract.idOfContract) && contractError[contract.idOfContract]?.error != "0") {
                            // The row's onClick repeats the blocked check, so a tap anywhere on
                            // the row acts like a tap on the checkbox.
                            setInfoDialogText(
                                if (Locale.getDefault().language == "cs" || Locale.getDefault().language == "sk")
                                    contractError[contract.idOfContract]?.messageCs?.firstOrNull()
                                else contractError[contract.idOfContract]?.messageEn?.firstOrNull()
                            )
                            setShowInfoDialog(true)
                        } else {
                            // The selection itself is left to the caller; this card only reports
                            // the id.
                            onContractSelected(contract.idOfContract?.toInt() ?: -1)
                        }
                    },
                    paddingValues = PaddingValues(all = AppDimensions.d16),
                    shape = if (isLast) RoundedCornerShape(
                        topStart = AppDimensions.d0, topEnd = AppDimensions.d0, bottomEnd = AppDimensions.d12, bottomStart = AppDimensions.d12
                    ) else RoundedCornerShape(AppDimensions.d0)
                )
            }
        }
    }
}
