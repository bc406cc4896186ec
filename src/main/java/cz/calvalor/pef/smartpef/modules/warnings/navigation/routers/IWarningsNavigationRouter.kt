/*
 * Declares the warnings module's navigation actions on top of the shared router, including a
 * return that reports a settings change.
 */
package cz.calvalor.pef.smartpef.modules.warnings.navigation.routers

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IWarningsNavigationRouter : INavigationRouter {
    fun navigateToWarningsMain()
    fun navigateToWarningsPreference()
    fun navigateToWarningsSettings()

    fun returnFromWarningsSettingsStateChange(state: Boolean)
}
