/*
 * Shows an icon followed by a caption-styled text that appends " min" to the given value. Each
 * null argument falls back: the icon to the time drawable and both colors to Color.Unspecified.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption

@Composable
fun TextWithIcon(
    minutes: String,
    @DrawableRes iconResId: Int? = null,
    iconColor: Color? = null,
    textColor: Color? = null
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // An Unspecified tint makes Icon apply no color filter, so the drawable keeps its own
        // colors; the null contentDescription leaves the icon out of accessibility reading.
        Icon(
            painter = painterResource(iconResId ?: R.drawable.ic_time),
            contentDescription = null,
            modifier = Modifier.size(AppDimensions.D16),
            tint = iconColor ?: Color.Unspecified
        )
        Spacer(Modifier.width(AppDimensions.D2))
        // For "15" the text reads "15 min"; an Unspecified color lets the caption style decide the
        // color.
        Text(
            text = minutes + " min",
            modifier = Modifier.padding(AppDimensions.D2),
            color = textColor ?: Color.Unspecified,
            style = AppTheme.typography.caption
        )
    }
}
