package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.theme.colors.AppColors
import cz.calvalor.pef.smartpef.compose.theme.colors.LocalColors

/**
 * Getters read composition locals, so they only work inside composable code. They return the
 * nearest provided value, or the local's default when none is provided.
 */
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
