/*
 * Behaves the same as NavigateToLoginCrossRoad: invoking it calls the router's login cross-road
 * navigation with no arguments.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

internal class NavigateToLoginCrossRoadReference(
    private val router: ISettingsNavigationRouter
) : () -> Unit {
    override fun invoke() {
        router.navigateToLoginCrossRoad()
    }
}
