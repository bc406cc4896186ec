/*
 * TimeTrailingInput draws a short caption followed by a dropdown-style icon, for use as trailing
 * content of a time input. The caption colour and the icon tint both follow isTimeError. While
 * isExpanded is true, the icon alone ignores the error state.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption

@Composable
fun TimeTrailingInput(
    time: String? = null,
    text: String? = null,
    isTimeError: Boolean = false,
    isExpanded: Boolean = false,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A non-null time wins over text and is cut to five characters, so "08:30:00" shows as
        // "08:30". If time is null, text is shown as given, and if both are null the caption is
        // empty. This local val shadows the text parameter.
        val text = time?.take(5) ?: text ?: ""
        val textColor = if (isTimeError) AppTheme.colors.textAccentDestructive else AppTheme.colors.textNormal

        Text(
            text = text,
            color = textColor,
            style = AppTheme.typography.caption
        )

        // When expanded, the icon takes the default tint even if isTimeError is true, while the
        // caption keeps its destructive colour. With a null contentDescription, accessibility
        // services treat the icon as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_open_select),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = AppDimensions.D8,
                    top = AppDimensions.D4,
                    bottom = AppDimensions.D4
                )
                .size(AppDimensions.D16),
            tint = if(isExpanded) AppTheme.colors.iconDefault else if (isTimeError) AppTheme.colors.iconAccentDestructive else AppTheme.colors.iconDefault
        )
    }
}
