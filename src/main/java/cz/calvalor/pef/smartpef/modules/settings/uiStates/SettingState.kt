/*
 * Settings state holding an optional theme mode string, null when none is set.
 */
package cz.calvalor.pef.smartpef.modules.settings.uiStates

data class SettingState (
    val themeMode: String? = null
)
