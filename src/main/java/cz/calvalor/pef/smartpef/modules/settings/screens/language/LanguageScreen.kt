/*
 * Renders the settings screen for picking the app language: a back-arrow screen with a
 * system-default row followed by one radio row for each entry in the view model's language list.
 * Each radio button is marked selected when the view model's current language, read with the
 * Android context, equals that row's abbreviation. Tapping a row passes the same abbreviation to
 * changeLanguage. The back arrow hands control to the settings navigation router.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.language

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.RadioButtonText
import cz.calvalor.pef.smartpef.compose.components.SelectionRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only the
 * navigation router.
 */
@Composable
fun LanguageScreen(
    navigation: ISettingsNavigationRouter,
    viewModel: LanguageViewModel = hiltViewModel()
) {
    // The same context is used both to read the current language and to change it, so every row
    // reads and writes through one source.
    val context = LocalContext.current

    // One color set is built here and shared by every radio button on the screen.
    val colors = RadioButtonDefaults.colors(
        selectedColor = colorResource(id = R.color.colorPrimary),
        unselectedColor = colorResource(id = R.color.login_trailing_icon)
    )

    BackArrowScreen(
        title = stringResource(id = R.string.settings_dashboard_language_row),
        onBackClick = {
            navigation.navigateBack()
        }
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = AppDimensions.d16,
                    top = AppDimensions.d24,
                    end = AppDimensions.d16,
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
        ) {
            // Empty abbreviation means the system language
            SelectionRow(
                leadingIcon = {
                    RadioButton(
                        selected = viewModel.getCurrentLanguage(context) == "",
                        onClick = null,
                        colors = colors
                    )
                },
                text = {
                    RadioButtonText(
                        text = R.string.settings_language_system
                    )
                },
                onClick = {
                    viewModel.changeLanguage(context, "")
                }
            ) {}

            // Each radio button has a null onClick, so taps are handled only by the enclosing
            // SelectionRow, and the whole row acts as the click target.
            viewModel.languages.forEach { language ->
                SelectionRow(
                    leadingIcon = {
                        RadioButton(
                            selected = viewModel.getCurrentLanguage(context) == language.abbreviation,
                            onClick = null,
                            colors = colors
                        )
                    },
                    text = {
                        RadioButtonText(
                            text = language.name
                        )
                    },
                    onClick = {
                        viewModel.changeLanguage(context, language.abbreviation)
                    }
                ) {}
            }
        }
    }
}
