/*
 * Draws one summary line as a row whose vertically centred children are a fixed-size icon, a fixed
 * gap and a column that stacks the value over its label. Colours, type styles and spacing come
 * from AppTheme and AppDimensions. The row fills the width and adds only vertical padding, so
 * stacked rows are spaced apart while the horizontal insets come from the parent.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium

/**
 * One line of a summary card: an icon, the value (content) and under it what the value is
 * (description); a missing text shows empty. Without iconTint the drawable keeps its own colours.
 */
@Composable
fun SummaryRow(
    content: String?,
    description: String?,
    @DrawableRes iconRes: Int,
    iconTint: Color? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimensions.D8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of what accessibility services read, so
        // the text column alone describes the row.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(AppDimensions.D24),
            tint = iconTint ?: Color.Unspecified
        )
        Spacer(Modifier.width(AppDimensions.D16))
        Column {
            // The value uses the primary text colour and the heavier subtitle style, so it stands
            // out above the caption-styled label below it.
            Text(
                text = content.orEmpty(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle2Medium
            )
            Text(
                text = description.orEmpty(),
                color = AppTheme.colors.textNormal,
                style = AppTheme.typography.caption
            )
        }
    }
}
