package cz.calvalor.pef.smartpef.modules.settings.activity

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.theme.colors.AppColors
import cz.calvalor.pef.smartpef.compose.theme.colors.darkColors
import cz.calvalor.pef.smartpef.compose.theme.colors.lightColors

/**
 * The palette for a stored theme mode; any other value, null included, follows the system setting.
 */
@Composable
fun getColorTheme(theme: String?): AppColors = when (theme) {
    ThemeOption.DarkMode.theme -> darkColors()
    ThemeOption.LightMode.theme -> lightColors()
    else -> if (isSystemInDarkTheme()) darkColors() else lightColors()
}

@Composable
@JvmName("getColorThemeOf")
fun String?.getColorTheme(): AppColors = getColorTheme(this)
