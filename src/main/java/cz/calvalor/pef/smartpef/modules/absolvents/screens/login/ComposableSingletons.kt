/*
 * Holds one composable lambda for the sign-up label as a property of an object. The lambda is
 * created once, so every reference returns the same instance.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2MediumGreen

/**
 * The RowScope receiver lets the lambda fill a button's row content slot directly. The text,
 * colour and style come from string and colour resources and the CalvalorTypography theme.
 */
internal object ComposableSingletons {
    // Underlined sign-up label shown inside a TextButton
    val signUpButtonText: @Composable() (RowScope.() -> Unit) = {
        Text(text = stringResource(id = R.string.absolvents_signup_button), color = colorResource(id = R.color.colorPrimary), textDecoration = TextDecoration.Underline, style = CalvalorTypography.subtitle2MediumGreen)
    }
}
