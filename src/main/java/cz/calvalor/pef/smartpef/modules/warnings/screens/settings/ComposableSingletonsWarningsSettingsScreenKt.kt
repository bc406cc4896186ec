/*
 * Holds one reusable composable lambda that draws the localized save label, padded and in button
 * typography, for the warnings settings screen.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * A top-level value is created once, so every caller shares the same lambda instance.
 */
internal val saveButtonText: @Composable () -> Unit = {
    Text(stringResource(R.string.warnings_save), modifier = Modifier.padding(AppDimensions.d8), style = calvalorTypography.button)
}
