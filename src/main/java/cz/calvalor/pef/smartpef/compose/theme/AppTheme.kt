/*
 * Gives composables one access point to the app's colors, typography, shapes, dimensions and icon
 * sizes, each read from its composition local. The wrapper composable provides these locals to its
 * content. Its defaults are the current values, so a nested call inherits the enclosing theme and
 * replaces only the arguments it passes.
 */
package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.theme.colors.AppColors
import cz.calvalor.pef.smartpef.compose.theme.colors.LocalColors
import androidx.compose.runtime.CompositionLocalProvider

object AppTheme {
    val colors: AppColors
        @Composable
        get() = LocalColors.current

    val typography: Typography
        @Composable
        get() = LocalTypography.current

    val shapes: AppShapes
        @Composable
        get() = LocalShapes.current

    val dimensions: AppDimensions
        @Composable
        get() = LocalDimensions.current

    val iconSizes: AppIconSizes
        @Composable
        get() = LocalIconSizes.current
}

@Composable
fun AppTheme(
    colorTheme: AppColors = AppTheme.colors,
    typography: Typography = AppTheme.typography,
    dimensions: AppDimensions = AppTheme.dimensions,
    shapes: AppShapes = AppTheme.shapes,
    iconSizes: AppIconSizes = AppTheme.iconSizes,
    content: @Composable () -> Unit
) {
    // Provides all five locals together, and content reads them back through the AppTheme getters
    // above.
    CompositionLocalProvider(
        LocalColors provides colorTheme,
        LocalDimensions provides dimensions,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalIconSizes provides iconSizes,
    ) {
        content()
    }
}
