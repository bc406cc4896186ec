/*
 * Implements a no-argument function that, when invoked, asks the settings router to open the
 * modules screen.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

internal class NavigateToModules(
    private val navigation: ISettingsNavigationRouter
) : () -> Unit {
    override fun invoke() {
        navigation.navigateToModules()
    }
}
