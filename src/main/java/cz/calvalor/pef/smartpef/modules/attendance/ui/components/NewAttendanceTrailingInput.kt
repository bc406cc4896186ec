/*
 * Shows a right-aligned caption for an attendance input, taken from explicit text or a formatted
 * timestamp, with an optional trailing select icon; both turn to destructive colours on input
 * error.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption

/**
 * Every parameter has a default, so a bare call shows an empty caption and the icon in the default
 * tint.
 */
@Composable
fun NewAttendanceTrailingInput(
    timestamp: Long? = null,
    text: String? = null,
    isInputError: Boolean = false,
    isExpanded: Boolean = false,
    showIcon: Boolean = true
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Explicit text wins; otherwise show the formatted timestamp, or nothing.
        val lastAttendance = text ?: if (timestamp != null)
            // When both text and timestamp are null the caption is empty, but it still takes the
            // weighted width, so the icon stays at the row's end.
            KotlinDateAndTimeUtils.getDateAndYear(timestamp) else ""

        // weight(1f) gives the caption all width the icon leaves free, and TextAlign.End places
        // its text right next to the icon.
        Text(
            modifier = Modifier.weight(1f),
            text = lastAttendance,
            style = AppTheme.typography.caption,
            color = if (isInputError) AppTheme.colors.textAccentDestructive else AppTheme.colors.textNormal,
            textAlign = TextAlign.End,
        )

        if (showIcon) {
            // isExpanded is checked first, so with isExpanded and isInputError both true the icon
            // keeps the default tint while the caption stays destructive.
            val endIconColor = when {
                isExpanded -> AppTheme.colors.iconDefault
                isInputError -> AppTheme.colors.iconAccentDestructive
                else -> AppTheme.colors.iconDefault
            }

            Icon(
                painter = painterResource(R.drawable.ic_open_select),
                modifier = Modifier
                    .padding(
                        start = AppDimensions.d8,
                        top = AppDimensions.d4,
                        bottom = AppDimensions.d4,
                    )
                    .size(AppDimensions.d16),
                contentDescription = null,
                tint = endIconColor
            )
        }
    }
}
