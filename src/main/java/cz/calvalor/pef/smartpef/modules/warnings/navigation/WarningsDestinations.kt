/*
 * Lists the warnings screens as singleton objects, each carrying the route string the nav graph
 * registers it under.
 */
package cz.calvalor.pef.smartpef.modules.warnings.navigation

sealed class WarningsDestinations(val route: String) {
    object WarningsMain : WarningsDestinations("warnings_main")
    object WarningsPreference : WarningsDestinations("warnings_preference")
    object WarningsSettings : WarningsDestinations("warnings_settings")
}
