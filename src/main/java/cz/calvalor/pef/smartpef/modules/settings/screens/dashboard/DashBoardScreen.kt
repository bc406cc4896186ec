/*
 * Renders the dashboard settings screen: a back-arrow scaffold whose content is a padded column
 * with one clickable row per DashboardSection entry. Back clicks and row clicks are both forwarded
 * to the navigation router, so the screen keeps no state of its own.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsLeadingIcon
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsRowText
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

@Composable
fun DashBoardScreen(
    navigation: ISettingsNavigationRouter,
) {
    // The title is read from a string resource, and going back is left to the router's
    // navigateBack.
    BackArrowScreen(
        title = stringResource(R.string.settings_dashboard),
        onBackClick = { navigation.navigateBack() },
        content = {
            Column(
                modifier = Modifier.padding(horizontal = AppDimensions.d16),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
            ) {
                // Rows follow the enum's declaration order, and each click passes that row's
                // section to the router, so a new entry gets its row here automatically.
                DashboardSection.entries.forEach { section ->
                    TextRowLeadingTrailing(
                        modifier = Modifier.height(AppDimensions.d48),
                        leadingComposable = { SettingsLeadingIcon(icon = section.iconRes) },
                        text = { SettingsRowText(text = section.titleRes) },
                        onClick = { navigation.navigateToDashboardSection(section) }
                    )
                }
            }
        }
    )
}
