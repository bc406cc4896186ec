/*
 * Groups rounded-corner shapes sized from AppDimensions and shares them with composables through a
 * composition local.
 */
package cz.calvalor.pef.smartpef.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf

data class AppShapes(
    val roundedCornerD4: RoundedCornerShape = RoundedCornerShape(AppDimensions.d4),
    val roundedCornerD8: RoundedCornerShape = RoundedCornerShape(AppDimensions.d8),
    val roundedCornerD12: RoundedCornerShape = RoundedCornerShape(AppDimensions.d12),
    val roundedCornerD16: RoundedCornerShape = RoundedCornerShape(AppDimensions.d16),
    val roundedCornerD24: RoundedCornerShape = RoundedCornerShape(AppDimensions.d24)
)

/**
 * Outside any provider, reads get a default AppShapes(); replacing the provided value recomposes
 * the whole provided subtree.
 */
val LocalShapes = staticCompositionLocalOf { AppShapes() }
