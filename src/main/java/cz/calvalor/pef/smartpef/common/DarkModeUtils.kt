package cz.calvalor.pef.smartpef.common

import android.content.Context
import android.content.res.Configuration

object DarkModeUtils {

    /**
     * Whether the context's configuration is in night mode, set by the system or by the app's
     * theme choice.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
}
