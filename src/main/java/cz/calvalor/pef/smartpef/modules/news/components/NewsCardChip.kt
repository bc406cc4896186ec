/*
 * Draws a compact chip: a rounded card holding a tinted icon and one line of caption text, plus a
 * preview that renders it with a sample icon and label.
 */
package cz.calvalor.pef.smartpef.modules.news.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionMedium
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun NewsCardChip(modifier: Modifier = Modifier, @DrawableRes leadingIcon: Int, text: String) {
    Card(
        shape = MaterialTheme.shapes.medium,
        backgroundColor = colorResource(id = R.color.cardBackground)
    ) {
        // The caller's modifier goes on the inner Row, not the Card, so any size or padding a
        // caller passes applies inside the card surface, before the fixed inner padding is added.
        Row(
            modifier = modifier.padding(horizontal = AppDimensions.D8, vertical = AppDimensions.D4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = leadingIcon),
                contentDescription = null,
                modifier = Modifier.size(AppDimensions.D12),
                tint = colorResource(id = R.color.colorPrimary)
            )
            // Inside a Row, the Spacer's size gives the horizontal gap between the icon and the
            // text.
            Spacer(modifier = Modifier.size(AppDimensions.D4))
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = calvalorTypography.captionMedium
            )
        }
    }
}

@ComponentPreview
@Composable
fun NewsCardChipPreview() {
    NewsCardChip(
        leadingIcon = R.drawable.ic_study,
        text = "News card chip"
    )
}
