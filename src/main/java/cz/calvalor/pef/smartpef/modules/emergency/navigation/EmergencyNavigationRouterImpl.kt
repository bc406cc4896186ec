/*
 * Performs emergency-module navigation on the NavController held by the base router, adding moves
 * to the result screen and the admin map.
 */
package cz.calvalor.pef.smartpef.modules.emergency.navigation

import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl

class EmergencyNavigationRouterImpl(navController: NavController) : NavigationRouterImpl(navController),
    IEmergencyNavigationRouter {


    override fun navigateToResult() {
        // Clears the whole back stack so the result screen becomes the only destination
        navController.navigate(EmergencyDestination.EmergencyResult.route){
            // Popping to the graph's own id with inclusive set removes the graph root too, so Back
            // cannot return to earlier screens.
            popUpTo(navController.graph.id){
                inclusive = true
            }
        }
    }

    override fun navigateToAdminMap(latLng: LatLng) {
        // Encodes the coordinates into the route path, so LatLng(50.1, 14.4) navigates to
        // emergency_admin_map/50.1/14.4.
        navController.navigate(EmergencyDestination.EmergencyAdminMap.passLatLng(latLng.latitude, latLng.longitude))
    }

}
