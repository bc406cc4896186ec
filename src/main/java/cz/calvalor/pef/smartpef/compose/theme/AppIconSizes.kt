package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.ui.unit.Dp

/**
 * Class with sizes of icons
 * */

data class AppIconSizes(
    val extraSmall: Dp = AppDimensions.d8,
    val small: Dp = AppDimensions.d16,
    val regular: Dp = AppDimensions.d24,
    val large: Dp = AppDimensions.d32,
)
