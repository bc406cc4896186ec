/*
 * A closed set of two theme choices, each with its string value.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

sealed class ThemeOption(val theme: String) {
    object DarkMode : ThemeOption("dark")
    object LightMode : ThemeOption("light")
}
