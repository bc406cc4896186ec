/*
 * Renders one FAQ list row by filling the title and optional response slots of IconTextRow with
 * themed Text composables, passing the icons and click handler through unchanged. Two preview
 * functions render the same sample row with fixed strings and drawables.
 */
package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption

/**
 * A null rowTitle is shown as an empty string, so the title slot is always filled; the title is
 * cut to one line with an ellipsis.
 */
@Composable
fun FAQRow(
    rowTitle: String?,
    rowText: String? = null,
    leadingIcon: Int,
    trailingIcon: Int? = null,
    onClick: () -> Unit,
) {
    IconTextRow(
        rowTitleText = {
            Text(
                text = rowTitle ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textHeading,
                style = AppTheme.typography.body2Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        responseText = rowText?.let {
            {
                // Built only when rowText is non-null; otherwise responseText is null, so
                // IconTextRow gets no response slot rather than an empty one. The answer is capped
                // at two lines.
                Text(
                    text = rowText,
                    modifier = Modifier
                        .padding(vertical = AppDimensions.d4)
                        .fillMaxWidth(),
                    color = AppTheme.colors.textNormal,
                    style = AppTheme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick
    )
}

@Preview
@Composable
fun FAQRowPreview() {
    // Sample data with a click handler that does nothing.
    FAQRow(
        rowTitle = "Test",
        rowText = "Test response",
        leadingIcon = R.drawable.ic_corona,
        trailingIcon = R.drawable.ic_arrow_right,
        onClick = {}
    )
}

@Preview
@Composable
fun FAQRowDarkPreview() {
    // Uses the same arguments as the preview above.
    FAQRow(
        rowTitle = "Test",
        rowText = "Test response",
        leadingIcon = R.drawable.ic_corona,
        trailingIcon = R.drawable.ic_arrow_right,
        onClick = {}
    )
}
