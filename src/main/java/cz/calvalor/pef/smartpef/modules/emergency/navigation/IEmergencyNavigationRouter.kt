/*
 * Adds the emergency result and admin map moves to the common router contract.
 */
package cz.calvalor.pef.smartpef.modules.emergency.navigation

import com.google.android.gms.maps.model.LatLng
import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IEmergencyNavigationRouter : INavigationRouter {
    fun navigateToResult()

    fun navigateToAdminMap(latLng: LatLng)
}
