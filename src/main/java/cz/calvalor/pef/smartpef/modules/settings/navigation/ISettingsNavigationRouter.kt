/*
 * Contract for every navigation action the settings screens can trigger, layered on the common
 * INavigationRouter. Screens call these methods instead of building routes themselves, and
 * SettingsNavigationRouterImpl turns each one into a NavController call. Most take no argument.
 * Profile, dashboard section and module intro carry the value that is placed into their route.
 */
package cz.calvalor.pef.smartpef.modules.settings.navigation

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileTypes

interface ISettingsNavigationRouter : INavigationRouter {
    fun navigateToStudentLogin()
    fun navigateToAbsolventLogin()
    fun navigateToAbsolventProfile()
    fun navigateToAttendanceLogin()
    fun navigateToAbout()
    fun navigateToSupport()
    fun navigateToAppearance()
    fun navigateToLanguage()
    fun navigateToNotifications()
    fun navigateToProfile(profileTypes: ProfileTypes)
    fun navigateToLoginCrossRoad()
    /**
     * Unlike the other actions, the implementation of this one clears the back stack instead of
     * pushing on top of it.
     */
    fun navigateBackFromLogin()
    fun navigateToSendReport()
    fun navigateToDashboard()
    fun navigateToModules()
    fun navigateToGdpr()
    fun navigateToDashboardSection(section: DashboardSection)
    fun navigateToModuleIntro(moduleId: String)
}
