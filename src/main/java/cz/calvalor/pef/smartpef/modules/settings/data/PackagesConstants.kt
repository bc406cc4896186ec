/*
 * Holds the Android package names of the Google Play Store and Instagram apps.
 */
package cz.calvalor.pef.smartpef.modules.settings.data

object PackagesConstants {
    const val GOOGLE_PLAY_PACKAGE = "com.android.vending"
    const val INSTAGRAM_PACKAGE = "com.instagram.android"
}
