package cz.calvalor.pef.smartpef.compose.theme.colors

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composables with no provider above them get the light palette.
 */
val LocalColors = staticCompositionLocalOf { lightColors() }
