/*
 * Declares the navigation calls for the absolvent screens on top of INavigationRouter, and
 * AbsolventsNavigationRouteImpl carries them out with a NavController.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.navigation

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IAbsolventsNavigationRouter: INavigationRouter {
    fun navigateToHome()
    fun navigateToWelcome(email: String)
    fun navigateToIntro()
    fun navigateToProfile()
    /**
     * With the defaults, navigateToLogin() is a plain push with no dialog flag set and no email
     * query.
     */
    fun navigateToLogin(deleteBackStack: Boolean = false, showDialog: Boolean = false, resetEmail: String? = null)
    fun navigateToPasswordReset()
    fun navigateToProfileEdit()
    fun navigateToSignup1()
    fun navigateToSignup2()
    fun navigateToSignup3()
    fun navigateToAbsolventCard()
    fun navigateToAbsolventDetail(email: String)
    fun navigateToAbsolventsList()
    fun navigateToAbsolventsSearch()
    fun navigateBackFromLogin()
    fun navigateToDegrees(arePrenominal: Boolean, edit: Boolean)
    /**
     * navigateBackWithRefresh(true) sends only the refresh flag and leaves the other two keys
     * untouched.
     */
    fun navigateBackWithRefresh(refresh: Boolean, changesVisible: Boolean? = null, changeError: Boolean? = null)
}
