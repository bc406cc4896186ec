/*
 * Renders the Gdpr settings screen as a back-arrow frame titled "Gdpr" with an empty body.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.gdpr

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

@Composable
fun GdprScreen(
    navigation: ISettingsNavigationRouter
) {

    // The back click hands off to the router's navigateBack, so this screen keeps no navigation
    // state of its own.
    BackArrowScreen(
        title = "Gdpr",
        onBackClick = { navigation.navigateBack() }
    ) {

    }

}
