/*
 * Shows one settings row label from a string resource on a single line in the older theme's
 * body2Medium style.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography

@Composable
fun SettingsRowText(@StringRes text: Int) {
        // maxLines = 1 with Ellipsis cuts text too long for the row and ends it with an ellipsis.
        Text(
            text = stringResource(text),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = calvalorTypography.body2Medium,
        )
}
