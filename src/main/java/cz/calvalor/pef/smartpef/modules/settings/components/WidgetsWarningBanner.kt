/*
 * Shows a warning banner as a row holding an info icon and a message, both in the warning accent
 * color, on a subtle warning background with rounded corners. The message is read from a string
 * resource and passed through parseStyledText, and Text displays the result.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.modules.settings.util.parseStyledText

@Composable
fun WidgetsWarningBanner(modifier: Modifier = Modifier) {
    // Background comes before padding in this chain, so the warning color also fills the padded
    // margin; swapping the two would leave that margin uncolored.
    Row(
        modifier = modifier
            .background(AppTheme.colors.backgroundSubtleWarning, RoundedCornerShape(AppDimensions.D8))
            .padding(AppDimensions.D12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, and the text
        // beside it carries the message.
        Icon(
            painter = painterResource(R.drawable.ic_info_filled),
            contentDescription = null,
            modifier = Modifier.size(AppDimensions.D24),
            tint = AppTheme.colors.textAccentWarning
        )
        // Start padding keeps the text apart from the icon.
        Text(
            text = parseStyledText(stringResource(R.string.settings_dashboard_widgets_warning)),
            modifier = Modifier.padding(start = AppDimensions.D12),
            color = AppTheme.colors.textAccentWarning,
            style = AppTheme.typography.body2Medium
        )
    }
}
