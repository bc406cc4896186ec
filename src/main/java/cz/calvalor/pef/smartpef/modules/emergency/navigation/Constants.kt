/*
 * Argument names shared by the admin map route template and its placeholder substitution.
 */
package cz.calvalor.pef.smartpef.modules.emergency.navigation

object Constants {
    const val LAT = "lat"
    const val LNG = "lng"
}
