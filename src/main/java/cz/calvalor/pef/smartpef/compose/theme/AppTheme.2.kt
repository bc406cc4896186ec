package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import cz.calvalor.pef.smartpef.compose.theme.colors.AppColors
import cz.calvalor.pef.smartpef.compose.theme.colors.LocalColors

/**
 * Arguments left out fall back to the AppTheme values, so one part can be swapped without
 * restating the rest.
 */
@Composable
fun AppTheme(
    colorTheme: AppColors = AppTheme.colors,
    typography: Typography = AppTheme.typography,
    dimensions: AppDimensions = AppTheme.dimensions,
    shapes: AppShapes = AppTheme.shapes,
    iconSizes: AppIconSizes = AppTheme.iconSizes,
    content: @Composable () -> Unit
) {
    // The provided values reach only composables called inside content; code outside this block
    // still sees the enclosing providers.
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
