/*
 * Implements a no-argument function that, on each invocation, asks the settings router to open the
 * login cross-road screen.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

internal class NavigateToLoginCrossRoad(
    private val navigation: ISettingsNavigationRouter
) : () -> Unit {
    override fun invoke() {
        navigation.navigateToLoginCrossRoad()
    }
}
