/*
 * Defines a reusable composable lambda that shows the continue_tour string in the button
 * typography, for use as button content.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography

/**
 * A top-level value, so every caller shares one lambda instance.
 */
internal val continueTourButtonText1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.continue_tour),
        style = calvalorTypography.button
    )
}
