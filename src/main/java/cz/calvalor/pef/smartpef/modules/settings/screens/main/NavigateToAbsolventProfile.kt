/*
 * Implements a no-argument function that, when invoked, asks the injected router to open the
 * absolvent profile screen.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

internal class NavigateToAbsolventProfile(
    private val router: ISettingsNavigationRouter
) : () -> Unit {
    override fun invoke() {
        router.navigateToAbsolventProfile()
    }
}
