/*
 * Shows the shared localized done label as padded text in the button typography, so it reads like
 * a button caption.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.preferences

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun WarningsPreferenceDoneText() {
    Text(
        text = stringResource(R.string.common_done),
        modifier = Modifier.padding(AppDimensions.d8),
        style = calvalorTypography.button
    )
}
