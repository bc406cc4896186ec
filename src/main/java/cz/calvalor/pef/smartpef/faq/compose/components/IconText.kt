/*
 * Lays out a tappable row that pairs a leading drawable icon with caller-supplied text content,
 * plus a preview showing it with an error icon and a report label.
 */
package cz.calvalor.pef.smartpef.faq.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun IconText(
    @DrawableRes leadingIcon: Int,
    text: @Composable () -> Unit,
    onClick: () -> Unit
) {
    // The click handler sits on the whole Row, so a tap on either the icon or the text triggers
    // onClick.
    Row(
        modifier = Modifier
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description and is always tinted with colorPrimary.
        Icon(
            painter = painterResource(id = leadingIcon),
            contentDescription = null,
            tint = colorResource(id = R.color.colorPrimary)
        )
        // The row adds no spacing, so any gap after the icon must come from the slot's own
        // modifier, as in the preview.
        text()
    }
}

@Preview
@Composable
fun IconTextPreview() {
    IconText(
        leadingIcon = R.drawable.ic_error_filled,
        text = {
            Text(
                text = stringResource(id = R.string.problems_button_report),
                modifier = Modifier.padding(start = AppDimensions.D2),
                color = colorResource(id = R.color.textMain),
            )
        }) {}
}
