/*
 * Lists the moves available once login finishes, with one method for each target screen. It
 * extends INavigationRouter, so an implementation must also provide what that interface declares.
 */
package cz.calvalor.pef.smartpef.compose.login.navigation

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IAuthNavigationRouter : INavigationRouter{
    fun navigateToWarningsMain()
    fun navigateToWarningsPreferences()
    fun navigateToNewsMain()
    fun navigateToNewsFaculities()
    fun navigateToNewsPreferences()
    fun navigateToEmergencyMain()
    fun navigateToEmergencyAdminScreen()
    fun navigateToSettingsMain()
    fun navigateBackFromLogin()
}
