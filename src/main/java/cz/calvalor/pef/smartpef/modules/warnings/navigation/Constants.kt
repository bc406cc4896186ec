/*
 * Holds a shared string constant for the warnings navigation package.
 */
package cz.calvalor.pef.smartpef.modules.warnings.navigation

object Constants {
    const val REFRESH_SCREEN = "refresh_screen"
}
