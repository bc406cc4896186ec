/*
 * Renders the general food settings tab. While loading it shows a placeholder; otherwise it shows
 * one lazy list item holding two settings sections. The first section has a radio row for each
 * PersonTypes entry, and a row is selected when its id equals the stored selectedPersonTypeId. The
 * second has a checkbox row for each food category, and a row is checked when its skmId is in
 * selectedFoodTypeIds. Every tap goes to the view model, and the screen only reads the datastore
 * object it is given.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.settings.tabsContent

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.components.inputs.MMCheckBox
import cz.calvalor.pef.smartpef.compose.components.inputs.MMRadioButton
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject
import cz.calvalor.pef.smartpef.modules.food.data.local.enums.PersonTypes
import cz.calvalor.pef.smartpef.modules.food.data.remote.foodCategory.FoodCategory
import cz.calvalor.pef.smartpef.modules.food.screens.components.SettingsListSection
import cz.calvalor.pef.smartpef.modules.food.screens.settings.SettingsViewModel
import cz.calvalor.pef.smartpef.modules.food.utils.FoodCategoryUtils

@Composable
fun General(
    viewModel: SettingsViewModel,
    foodSettingsDatastoreObject: FoodSettingsDatastoreObject,
    isLoading: Boolean,
    foodCategories: List<FoodCategory>,
) {
    // When isLoading is true, the settings object and categories are not read at all, so no rows
    // are composed until loading ends.
    if (isLoading) {
        LoadingPlaceholder()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = AppDimensions.D16,
                vertical = AppDimensions.D12,
            ),
        ) {
            // Both sections sit inside a single item, so the lazy column treats the whole form as
            // one unit instead of composing rows lazily.
            item {
                // The content is a list of composable lambdas, one for each PersonTypes entry, in
                // enum declaration order. The positional false argument is interpreted by
                // SettingsListSection.
                SettingsListSection(
                    sectionTitle = stringResource(R.string.food_settings_prices_for),
                    false,
                    content = PersonTypes.entries.map { type ->
                        {
                            // The row and its radio button call the same handler, so tapping
                            // anywhere on the row selects the type. Only one row can appear
                            // selected because each compares against the single stored id.
                            InputRow(
                                title = stringResource(type.typeName),
                                leadingIcon = type.icon,
                                trailingInput = {
                                    MMRadioButton(
                                        selected = foodSettingsDatastoreObject.selectedPersonTypeId == type.id,
                                        onClick = {
                                            viewModel.onPersonTypeSelected(type.id)
                                        },
                                    )
                                },
                                onClick = {
                                    viewModel.onPersonTypeSelected(type.id)
                                },
                            )
                        }
                    },
                )
                Spacer(modifier = Modifier.height(AppDimensions.D32))
                // If foodCategories is empty, this section is still drawn but contains no rows.
                SettingsListSection(
                    sectionTitle = stringResource(R.string.food_settings_show_meal_types),
                    false,
                    content = foodCategories.map { meal ->
                        {
                            // The title falls back to an empty string when the localized lookup
                            // yields null. The checkbox's new value is ignored, and only skmId is
                            // passed to onFoodTypeSelected, so the view model decides whether that
                            // id is added or removed.
                            InputRow(
                                title = LocalizationUtils.getLocalizedAttributes(
                                    map = meal.localizedAttributes
                                )?.name ?: "",
                                leadingIcon = FoodCategoryUtils.getIconForCategory(meal.skmId),
                                leadingIconTint = AppTheme.colors.iconAccentWarning,
                                trailingInput = {
                                    MMCheckBox(
                                        checked = foodSettingsDatastoreObject.selectedFoodTypeIds.contains(
                                            meal.skmId
                                        ),
                                        onCheckedChange = {
                                            viewModel.onFoodTypeSelected(meal.skmId)
                                        },
                                    )
                                },
                                onClick = {
                                    viewModel.onFoodTypeSelected(meal.skmId)
                                },
                            )
                        }
                    },
                )
            }
        }
    }
}
