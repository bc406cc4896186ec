/*
 * Contract exposing a NavController plus back and return-to-start navigation actions.
 */
package cz.calvalor.pef.smartpef.compose.navigation

import androidx.navigation.NavController

interface INavigationRouter {
    val navigationController: NavController

    fun navigateBack()

    fun navigateToStart()
}
