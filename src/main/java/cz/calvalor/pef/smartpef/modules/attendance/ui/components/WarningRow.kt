/*
 * Shows a warning message as a full-width row with a rounded warning-coloured background, a small
 * info icon at the start and the message text filling the rest. The caller's modifier comes first
 * in the chain, so anything it adds, such as outer padding, sits outside the clipped background.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2

@Composable
fun WarningRow(text: String, modifier: Modifier = Modifier) {
    // The d12 padding follows background, so it is inner space filled with the warning colour
    // rather than a margin around it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD8)
            .background(AppTheme.colors.backgroundSubtleWarning)
            .padding(AppDimensions.d12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With contentDescription set to null, accessibility services treat the icon as decorative
        // and read only the text. Its end padding leaves a d8 gap before the message.
        Icon(
            painter = painterResource(R.drawable.ic_info_filled),
            modifier = Modifier
                .padding(end = AppDimensions.d8)
                .size(AppDimensions.d16),
            contentDescription = null,
            tint = AppTheme.colors.backgroundAccentWarning
        )
        // weight(1f) gives the text all the width left after the icon, so a long message wraps
        // inside the row instead of pushing the icon out.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = AppTheme.typography.body2,
            color = AppTheme.colors.textAccentWarning
        )
    }
}
