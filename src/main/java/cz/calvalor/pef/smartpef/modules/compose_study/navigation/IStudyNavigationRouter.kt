/*
 * Declares the navigation actions study screens can request on top of the shared router contract,
 * including the step-by-step reservation-creation screens. It also exposes the creation graph's
 * back stack entry, so those steps can share state scoped to it, and a way to clear pending
 * snackbar arguments.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.navigation

import androidx.navigation.NavBackStackEntry
import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IStudyNavigationRouter : INavigationRouter {
    fun navigateToStudyMainScreen()
    fun navigateToStudyMainScreenWithMessage(message: String, icon: String? = null)
    /**
     * A call with only a message resolves to this overload, because Kotlin prefers the candidate
     * that needs no default arguments; the same applies to the two-argument reservation detail
     * call.
     */
    fun navigateToStudyMainScreenWithMessage(message: String)
    fun navigateToStudyHowToScreen()
    fun navigateToPromoScreen()
    fun navigateToLogin(navigateToStart: Boolean = false)
    fun navigateToQRScanner()
    fun navigateToReservationDetail(reservationUUID: String, imageUrl: String?, snackbarMessage: String? = null)
    fun navigateToReservationDetail(reservationUUID: String, imageUrl: String?)
    
    fun navigateToFacultyScreen()
    fun navigateToSpecializationScreen()
    fun navigateToTopicScreen()
    fun navigateToTimeScreen()
    fun navigateToSummaryScreen()
    
    fun getCreateReservationGraphEntry(): NavBackStackEntry
    fun clearSnackbarArguments()
}
