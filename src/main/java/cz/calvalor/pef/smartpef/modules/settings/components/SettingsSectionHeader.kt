/*
 * Shows a settings section header from a string resource in the older theme's grey body2Medium
 * style. It sets no line limit, so a long header wraps.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.common.themeOld.body2MediumGrey
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography

@Composable
fun SettingsSectionHeader(@StringRes text: Int) {
    Text(
        text = stringResource(text),
        style = calvalorTypography.body2MediumGrey
    )
}
