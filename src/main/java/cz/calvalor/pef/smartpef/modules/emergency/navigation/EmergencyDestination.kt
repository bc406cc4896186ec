/*
 * Defines the navigation route strings for the emergency screens, one object per destination.
 */
package cz.calvalor.pef.smartpef.modules.emergency.navigation

sealed class EmergencyDestination(val route:String) {
    object EmergencyMain : EmergencyDestination("emergency_main")

    object EmergencyAdmin : EmergencyDestination("emergency_admin")

    object EmergencyResult : EmergencyDestination("emergency_result")

    object EmergencyAdminMap : EmergencyDestination("emergency_admin_map/{${Constants.LAT}}/{${Constants.LNG}}") {
        /**
         * Fills both placeholders with Double.toString, so 50.1 and 14.4 give
         * emergency_admin_map/50.1/14.4.
         */
        fun passLatLng(lat: Double, lng: Double): String {
            return route.replace("{${Constants.LAT}}", lat.toString()).replace("{${Constants.LNG}}", lng.toString())
        }
    }
}
