/*
 * Renders the appearance settings page as a back-arrow screen holding a single-choice list of
 * theme options. The current theme mode is read from the view model's state flow, and a tapped row
 * passes its mode to setThemeMode. Which radio looks selected comes only from that state, so the
 * list changes only when the view model emits new state. The first row stands for the device
 * default, and after it comes one row for each entry in the view model's themes.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.appearance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.RadioButtonText
import cz.calvalor.pef.smartpef.compose.components.SelectionRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

/**
 * The view model defaults to an instance supplied by Hilt for the current ViewModel store owner,
 * and the navigation router is used only for the back action.
 */
@Composable
fun AppearanceScreen(
    navigation: ISettingsNavigationRouter,
    viewModel: AppearanceViewModel = hiltViewModel()
) {
    // collectAsState recomposes this screen on each emission, and the by delegate makes uiState
    // read the latest value.
    val uiState by viewModel.state.collectAsState()

    // The arguments are positional, the selected colour first and then the unselected colour.
    val radioButtonColors = RadioButtonDefaults.colors(
        colorResource(R.color.colorPrimary),
        colorResource(R.color.login_trailing_icon)
    )

    // The back arrow does nothing itself and hands navigation to the router's navigateBack.
    BackArrowScreen(
        title = stringResource(R.string.settings_appearance_row),
        onBackClick = { navigation.navigateBack() },
    ) {

        // Padding is set on the start, top and end, with none at the bottom.
        Column(
            modifier = Modifier.padding(
                start = AppDimensions.d16,
                top = AppDimensions.d24,
                end = AppDimensions.d16
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
//            Theme group label
            Text(
                text = stringResource(R.string.settings_theme_title),
                style = CalvalorTypography.body2Medium,
            )
            Spacer(Modifier.height(AppDimensions.d12))
//            Theme group
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
                horizontalAlignment = Alignment.Start,
            ) {
                // The device default row is selected when themeMode is null or an empty string, so
                // both count as the default, while a tap always stores null. The RadioButton has
                // no click handler of its own, so the whole row takes the tap.
                SelectionRow(
                    leadingIcon = {
                        RadioButton(
                            selected = uiState.themeMode.isNullOrEmpty(),
                            onClick = null,
                            colors = radioButtonColors,
                        )
                    },
                    text = {
                        Text(
                            text = stringResource(R.string.settings_theme_device_default)
                        )
                    },
                    onClick = {
                        viewModel.setThemeMode(null)
                    },
                    trailingIcon = {},
                )
                // Each theme row is selected by equality of its mode with themeMode. With
                // themeMode "dark" and themes light and dark, only the dark row is selected. A
                // non-empty mode that matches no theme leaves every radio unselected.
                for (theme in viewModel.themes) {
                    SelectionRow(
                        leadingIcon = {
                            RadioButton(
                                selected = uiState.themeMode == theme.mode,
                                onClick = null,
                                colors = radioButtonColors,
                            )
                        },
                        text = {
                            RadioButtonText(theme.name)
                        },
                        onClick = {
                            viewModel.setThemeMode(theme.mode)
                        },
                        trailingIcon = {},
                    )
                }
            }
        }
    }
}
