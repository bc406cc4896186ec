package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.Text
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium

/**
 * Composable representing a row with an icon, title text, optional trailing icon, and optional response text.
 *
 * @param rowTitleText Title text displayed in the row.
 * @param responseText Optional response text displayed below the title.
 * @param leadingIcon Icon displayed at the beginning of the row.
 * @param trailingIcon Optional icon displayed at the end of the row.
 * @param onClick Callback invoked when the row is clicked.
 * @param modifier Modifier for configuring the layout and appearance of the composable.
 */
@Composable
fun IconTextRow(
    rowTitleText: @Composable () -> Unit,
    responseText: (@Composable () -> Unit)? = null,
    leadingIcon: Int,
    trailingIcon: Int? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme colours are read here because the Canvas onDraw lambda is not composable and cannot
    // read them itself.
    val iconBackgroundColor = AppTheme.colors.iconBackground
    // clip comes before clickable so that the click indication stays inside the rounded corners
    // instead of filling the full rectangle.
    Card(
        modifier = modifier
            .clip(RoundedCornerShape(AppDimensions.d12))
            .clickable { onClick() },
        backgroundColor = AppTheme.colors.backgroundCard
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this row all the width the trailing icon does not use, so a long
            // title wraps rather than pushing the trailing icon out of the card.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = AppDimensions.d16,
                        vertical = AppDimensions.d12
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box stacks its children, so the Canvas circle is drawn first and sits behind
                // the icon.
                Box(contentAlignment = Alignment.Center) {
                    Canvas(
                        modifier = Modifier.size(AppDimensions.d40),
                        onDraw = { drawCircle(color = iconBackgroundColor) }
                    )
                    // The padded icon is 24 + 2 × 8 = 40 wide and 24 + 2 × 4 = 32 tall, so it fits
                    // inside the 40 circle.
                    Icon(
                        painter = painterResource(id = leadingIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                horizontal = AppDimensions.d8,
                                vertical = AppDimensions.d4
                            )
                            .size(AppDimensions.d24),
                        tint = AppTheme.colors.iconAccentPrimary,
                    )
                }
                Column(modifier = Modifier.padding(start = AppDimensions.d16)) {
                    rowTitleText()
                    // When responseText is null, the column holds only the title.
                    responseText?.invoke()
                }
            }
            // When trailingIcon is null, nothing is added, and the weighted row takes the whole
            // width.
            trailingIcon?.let {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                top = AppDimensions.d4,
                                end = AppDimensions.d16,
                                bottom = AppDimensions.d4
                            )
                            .size(AppTheme.iconSizes.small),
                        tint = AppTheme.colors.iconDefault,
                    )
                }
            }
        }
    }
}

/**
 * Preview for the content of the [IconTextRow] composable in light theme.
 */
@Preview
@Composable
fun IconRowContentPreview() {
    // This calls IconTextRow from the compose.components package, not the function in this file.
    cz.calvalor.pef.smartpef.compose.components.IconTextRow(text = { Text(text = "Text" , style = AppTheme.typography.body2Medium) }, leadingIcon = cz.calvalor.pef.smartpef.R.drawable.ic_corona, onClick = {})
}

/**
 * Preview for the content of the [IconTextRow] composable in dark theme.
 */
@Preview
@Composable
fun IconRowContentPreviewDark() {
    cz.calvalor.pef.smartpef.compose.components.IconTextRow(text = { Text(text = "Text", style = AppTheme.typography.body2Medium) }, leadingIcon = cz.calvalor.pef.smartpef.R.drawable.ic_corona, onClick = {})
}
