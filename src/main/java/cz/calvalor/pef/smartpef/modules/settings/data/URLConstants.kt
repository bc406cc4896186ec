package cz.calvalor.pef.smartpef.modules.settings.data

/**
 * Constants of URLs
 *
 * @property INSTAGRAM_APP_URI URI for Instagram application
 * @property INSTAGRAM_WEB_URI URI for Instagram web page
 * @property GOOGLE_PLAY_APP_URI URI for Google play application
 * @property GOOGLE_PLAY_WEB_URI URI for Google play web page
 */
object URLConstants {
    /**
     * Each app URI has a web URI for the same target, and both Play URIs must carry matching app
     * ids.
     */
    const val INSTAGRAM_APP_URI = "http://instagram.com/_u/example.lab"
    const val INSTAGRAM_WEB_URI = "http://instagram.com/example.lab"
    const val GOOGLE_PLAY_APP_URI = "market://details?id=com.example.app"
    const val GOOGLE_PLAY_WEB_URI = "http://play.google.com/store/apps/details?id=com.example.app"
}
