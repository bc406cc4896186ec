// RippleTheme is deprecated at error level; EmergencyMessageCard turns on the fallback ripple that reads it.
@file:Suppress("DEPRECATION_ERROR")

package cz.calvalor.pef.smartpef.modules.emergency.components

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}
