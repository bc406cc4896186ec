/*
 * Lists the two theme choices, each holding its theme string.
 */
package cz.calvalor.pef.smartpef.modules.settings.activity

sealed class ThemeOption(val theme: String) {
    object LightMode: ThemeOption("light")
    object DarkMode: ThemeOption("dark")
}
