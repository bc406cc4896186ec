/*
 * Shows the canteen selection tab of the food settings: a placeholder while loading, otherwise a
 * list section with one checkable row per facility. Each row's enabled state comes from the
 * selected facility ids in the datastore object. Every selection change goes to the view model
 * with the facility id.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.settings.tabsContent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.components.inputs.MMCheckBox
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject
import cz.calvalor.pef.smartpef.modules.food.data.remote.facilities.FacilityDto
import cz.calvalor.pef.smartpef.modules.food.screens.components.SettingsListSection
import cz.calvalor.pef.smartpef.modules.food.screens.settings.SettingsViewModel

@Composable
internal fun Canteens(
    canteens: List<FacilityDto>,
    viewModel: SettingsViewModel,
    foodSettingsDatastoreObject: FoodSettingsDatastoreObject,
    isLoading: Boolean
) {

    // While this flag is true the canteens list is ignored entirely.
    if (isLoading) {
        LoadingPlaceholder()

    } else {

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = AppDimensions.D16, vertical = AppDimensions.D12),
        ) {

            // All rows sit inside one lazy item, so the section is composed as a whole rather than
            // row by row.
            item {
                SettingsListSection(
                    stringResource(R.string.food_settings_from_canteen),
                    false,
                    content = canteens.map {
                        // The only selected canteen can't be deselected; with three selected, the others are locked
                        var isRowEnabled =
                            !(foodSettingsDatastoreObject.selectedFacilityIds.size == 1 && foodSettingsDatastoreObject.selectedFacilityIds.contains(
                                it.id
                            ))
                        // Example with ids {1, 2, 3} selected: row 4 passes the first check but
                        // becomes disabled here, while row 2 stays enabled so it can be unchecked.
                        // With only {5} selected, row 5 is disabled by the first check and row 6
                        // stays enabled.
                        if (foodSettingsDatastoreObject.selectedFacilityIds.size >= 3) {
                            isRowEnabled = isRowEnabled && foodSettingsDatastoreObject.selectedFacilityIds.contains(
                                it.id
                            )
                        }
                        // The map turns each facility into a composable lambda, and each lambda
                        // keeps the enabled flag computed for that facility.
                        return@map {
                            // Tapping the row and toggling its checkbox both send the same id to
                            // onFacilitySelected, so the two controls act the same.
                            InputRow(
                                title = it.getLocalizedName(),
                                leadingIcon = R.drawable.ic_building_new,
                                onClick = { viewModel.onFacilitySelected(it.id) },
                                isEnabled = isRowEnabled,
                                trailingInput = {
                                    MMCheckBox(
                                        isEnabled = isRowEnabled,
                                        checked = foodSettingsDatastoreObject.selectedFacilityIds.contains(
                                            it.id
                                        ),
                                        onCheckedChange = { viewModel.onFacilitySelected(it.id) }
                                    )
                                }
                            )
                        }
                    }
                )

            }
        }
    }


}
