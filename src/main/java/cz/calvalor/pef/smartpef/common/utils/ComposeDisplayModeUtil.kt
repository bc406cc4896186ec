/*
 * Turns off edge-to-edge drawing for an activity, then sets the icon contrast of both system bars
 * from the theme flag.
 */
package cz.calvalor.pef.smartpef.common.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class ComposeDisplayModeUtil {
    companion object{
        fun disableEdgeToEdge(activity: AppCompatActivity, isSystemInDarkTheme: Boolean) {
            val window = activity.window
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            // Light bar appearance means dark icons, so passing false for a light theme gives dark
            // icons on both bars.
            controller.isAppearanceLightStatusBars = !isSystemInDarkTheme
            controller.isAppearanceLightNavigationBars = !isSystemInDarkTheme
        }
    }
}
