/*
 * Shows a loading placeholder while isLoading is true. Otherwise it shows one lazy list item
 * holding a non-scrolling settings section, with one row per allergen. Each row's checked state is
 * read from the datastore object's selectedAllergenIds. Toggling goes through onAllergenSelected
 * with the allergen id, so the view model owns the change, and the checkboxes follow whichever
 * datastore object the caller passes in next.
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
import cz.calvalor.pef.smartpef.modules.food.data.remote.allergen.AllergenDto
import cz.calvalor.pef.smartpef.modules.food.screens.components.SettingsListSection
import cz.calvalor.pef.smartpef.modules.food.screens.settings.SettingsViewModel

/**
 * One checkbox row per allergen; a checked allergen hides the meals that contain it. The row and
 * its checkbox both toggle the allergen.
 */
@Composable
internal fun Allergies(
    allergens: List<AllergenDto>,
    viewModel: SettingsViewModel,
    foodSettingsDatastoreObject: FoodSettingsDatastoreObject,
    isLoading: Boolean
) {
    if (isLoading) {
        LoadingPlaceholder()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = AppDimensions.D16, vertical = AppDimensions.D12),
        ) {
            // All rows sit in a single item with isScrollable = false, which leaves the scrolling
            // to this LazyColumn.
            item {
                SettingsListSection(
                    sectionTitle = stringResource(R.string.food_settings_allergens_title),
                    isScrollable = false,
                    content = allergens.map { allergen ->
                        {
                            // The title puts the numeric id before the description, so id 7 with
                            // description "Celery" reads "7. Celery".
                            InputRow(
                                title = "${allergen.id}. ${allergen.description}",
                                onClick = { viewModel.onAllergenSelected(allergen.id) },
                                trailingInput = {
                                    MMCheckBox(
                                        checked = foodSettingsDatastoreObject.selectedAllergenIds.contains(allergen.id),
                                        onCheckedChange = { viewModel.onAllergenSelected(allergen.id) }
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
