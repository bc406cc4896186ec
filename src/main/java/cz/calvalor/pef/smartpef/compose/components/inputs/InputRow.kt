/*
 * Renders a full-width card row with an optional leading icon or custom leading slot, a title that
 * can wrap, optional content under the title, a trailing input slot and an optional reset text
 * button. The outer row is clipped to the given shape before the card background and click
 * handling are applied, so both follow the rounded corners. The title reports its laid-out line
 * count back into remembered state, and the next composition adds vertical padding once the title
 * wraps to two or more lines. The private previews show switch, radio and custom leading content
 * variants.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview as WPreview

/**
 * The whole row is clickable only when onClick is non-null and isEnabled is true; trailingInput
 * and the reset button keep their own handling whatever isEnabled is. When both leadingIcon and
 * leadingContent are given, leadingIcon wins and leadingContent is not shown.
 */
@Composable
fun InputRow(
    title: String,
    @DrawableRes leadingIcon: Int? = null,
    leadingIconTint: Color = AppTheme.colors.iconAccentPrimary,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingInput: @Composable () -> Unit = {},
    onClick: (() -> Unit)? = null,
    onResetClick: (() -> Unit)? = null,
    isEnabled: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(horizontal = AppDimensions.D12, vertical = AppDimensions.D4),
    shape: RoundedCornerShape = AppTheme.shapes.roundedCornerD12,
    titleMaxLines: Int = 15,
    centerContent: (@Composable () -> Unit)? = null,
    spacerWidth: Dp = AppDimensions.D0,
    centerContentWeight: Float? = null,
    isDashboardTitle: Boolean = false,
) {
    // Captured into a local so the Canvas draw lambda below uses a plain color value.
    val iconBackgroundColor = AppTheme.colors.iconBackground

    // Order matters: clip comes before background and clickable, so the card color and the bounded
    // ripple are cut to the shape; paddingValues is applied later on the Row, so the padding lies
    // inside the clickable area.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(shape)
        .background(AppTheme.colors.backgroundCard)
        .then(if (onClick != null && isEnabled) {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true),
                onClick = onClick,
            )
        } else {
            // With no onClick, or when disabled, an empty Modifier is chained, so the row gets no
            // click handling and no ripple.
            Modifier
        })

    Row(
        modifier = modifier.padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Box stacks its children, so the 16 dp icon is centered over the 32 dp circle drawn
        // before it.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            if (leadingIcon != null) {
                Canvas(
                    modifier = Modifier
                        .size(AppDimensions.D32)
                ) {
                    // With no radius or center given, drawCircle fills the Canvas: radius is half
                    // of 32 dp, centered.
                    drawCircle(
                        color = iconBackgroundColor,
                    )
                }

                Icon(
                    painter = painterResource(id = leadingIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppDimensions.D16),
                    tint = leadingIconTint,
                )
            } else {
                // Only reached when leadingIcon is null; a null leadingContent leaves the Box
                // empty.
                leadingContent?.invoke()
            }
        }

        // Start padding of D16 separates the title from the leading part; with neither leading
        // part it drops to D0, so the title lines up with the row padding. SpaceBetween pushes the
        // trailing items to the far end.
        Row(
            modifier = Modifier
                .padding(
                    start = if (leadingIcon == null && leadingContent == null) AppDimensions.D0 else AppDimensions.D16,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Holds the title's line count from its last layout, starting at 0. Writing it in
            // onTextLayout causes a recomposition: a title laid out in 3 lines sets 3, and the
            // next pass adds D4 above and below it.
            val textLines = remember { mutableIntStateOf(0) }

            // With a weight, the Column gets that share of the width left after the spacer,
            // trailing input and reset button are measured. This keeps a long title from crowding
            // them out. Without a weight, it takes its own measured width.
            Column(
                modifier = if (centerContentWeight != null) {
                    Modifier.weight(centerContentWeight)
                } else {
                    Modifier
                },
            ) {
                Text(
                    modifier = Modifier
                        .padding(
                            // Wrapped titles get extra vertical spacing
                            vertical = if (textLines.intValue >= 2) AppDimensions.D4 else AppDimensions.D0
                        ),
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    style = if (isDashboardTitle) AppTheme.typography.body2.copy(
                        fontWeight = FontWeight.Normal
                    ) else AppTheme.typography.body2Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = titleMaxLines,
                    onTextLayout = { result ->
                        textLines.intValue = result.lineCount
                    },
                )

                centerContent?.invoke()
            }

            Spacer(modifier = Modifier.width(spacerWidth))

            trailingInput()

            // Rendered only when onResetClick is non-null. The end padding sits outside clickable,
            // so that 8 dp gap is not tappable, while the inner 12/6 padding is part of the touch
            // area and ripple.
            onResetClick?.let {
                Box(
                    modifier = Modifier
                        .padding(end = AppDimensions.D8)
                        .clip(RoundedCornerShape(AppDimensions.D8))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = true),
                            onClick = it,
                        )
                        .padding(horizontal = AppDimensions.D12, vertical = AppDimensions.D6),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = stringResource(id = R.string.attendance_reset_button),
                        color = AppTheme.colors.textAccentPositive,
                        style = AppTheme.typography.body2Medium,
                    )
                }
            }
        }
    }
}

/**
 * Inner controls get null callbacks, so in this preview only the row's onClick reacts to taps.
 */
@WPreview
@Composable
private fun InputRowContentPreview() {
    InputRow(
        title = "Text",
        leadingIcon = R.drawable.ic_corona,
        trailingInput = {
            Switch(checked = true, onCheckedChange = null)
        },
        onClick = {},
    )
}

/**
 * Passes the same arguments as the preview above.
 */
@WPreview
@Composable
private fun InputRowContentPreviewDark() {
    InputRow(
        title = "Text",
        leadingIcon = R.drawable.ic_corona,
        trailingInput = {
            Switch(checked = true, onCheckedChange = null)
        },
        onClick = {},
    )
}

/**
 * Shows a selected radio button as the trailing input; its null onClick leaves taps to the row.
 */
@WPreview
@Composable
private fun InputRowRadioContentPreviewDark() {
    InputRow(
        title = "Text",
        leadingIcon = R.drawable.ic_corona,
        trailingInput = {
            RadioButton(selected = true, onClick = null)
        },
        onClick = {},
    )
}

/**
 * Same as the selected radio preview but with selected set to false.
 */
@WPreview
@Composable
private fun InputRowRadioUnselectedContentPreviewDark() {
    InputRow(
        title = "Text",
        leadingIcon = R.drawable.ic_corona,
        trailingInput = {
            RadioButton(selected = false, onClick = null)
        },
        onClick = {},
    )
}

/**
 * leadingIcon is null here, so the custom Icon is drawn without the circular background, while the
 * D16 title start padding still applies.
 */
@WPreview
@Composable
private fun InputRowCustomLeadingContentPreview() {
    InputRow(
        title = "Text",
        leadingContent = {
            Icon(painter = painterResource(id = R.drawable.ic_corona), contentDescription = null)
        },
        trailingInput = {
            Switch(checked = true, onCheckedChange = null)
        },
        onClick = {},
    )
}

/**
 * Passes the same arguments as the custom leading content preview above.
 */
@WPreview
@Composable
private fun InputRowCustomLeadingContentPreviewDark() {
    InputRow(
        title = "Text",
        leadingContent = {
            Icon(painter = painterResource(id = R.drawable.ic_corona), contentDescription = null)
        },
        trailingInput = {
            Switch(checked = true, onCheckedChange = null)
        },
        onClick = {},
    )
}
