/*
 * Material shape set: small, medium and large corners use AppDimensions.d4, d8 and d16.
 */
package cz.calvalor.pef.smartpef.common.themeOld

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

val shapes = Shapes(
    RoundedCornerShape(AppDimensions.d4),
    RoundedCornerShape(AppDimensions.d8),
    RoundedCornerShape(AppDimensions.d16)
)
