/*
 * Holds one theme choice: a label resource, a mode string and a dark-mode flag.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.appearance

import androidx.annotation.StringRes

data class Theme (
    @StringRes val name: Int,
    val mode: String,
    val isDarkMode: Boolean,
)
