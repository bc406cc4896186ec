/*
 * Implements a no-argument function that, when invoked, asks the settings router to open the
 * support screen.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

internal class NavigateToSupport(
    private val navigation: ISettingsNavigationRouter
) : () -> Unit {
    override fun invoke() {
        navigation.navigateToSupport()
    }
}
