/*
 * Defines a second composable lambda, identical in output, that renders the continue_tour string
 * in the button typography for button content.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography

/**
 * Held as a top-level value, so callers reuse one instance.
 */
internal val continueTourButtonText2: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.continue_tour),
        style = calvalorTypography.button
    )
}
