/*
 * Draws a full-width, rounded card row that holds an optional leading visual, a title column with
 * optional content under it, and trailing content at the right edge. A non-null leadingIcon wins
 * over leadingContent, and the middle section's start padding depends on whether either one is
 * given. The title's rendered line count goes back into state from its layout callback, and the
 * next composition then sets the title's vertical padding. Taps reach onClick only while isEnabled
 * is true.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.components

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium

@Composable
fun ContractSectionRow(
    title: String,
    @DrawableRes leadingIcon: Int? = null,
    leadingIconTint: Color = AppTheme.colors.iconAccentPrimary,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingInput: @Composable () -> Unit = {},
    onClick: () -> Unit,
    isEnabled: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(AppDimensions.D12, AppDimensions.D4),
    shape: RoundedCornerShape = AppTheme.shapes.roundedCornerD12,
    titleMaxLines: Int = 15,
    centerContent: @Composable (() -> Unit)? = null
) {
    // Read during composition so the Canvas draw lambda below gets a plain colour value.
    val iconBackground = AppTheme.colors.iconBackground
    // Remembered so the same source is kept across recompositions and passed to clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes before clickable and background, so the ripple and the card fill both stay inside
    // the rounded shape. Padding comes last, so the padding area also takes taps. When disabled,
    // an empty Modifier drops both the click handler and the ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = shape)
            .then(
                if (isEnabled) Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(bounded = true),
                    onClick = { onClick() }
                )
                else Modifier
            )
            .background(AppTheme.colors.backgroundCard)
            .padding(
                paddingValues = paddingValues
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // With an icon, a 32-unit circle sits under a 16-unit icon, both centred by the Box.
            // let returns Unit here, never null, so leadingContent is used only when leadingIcon
            // is null. If both are null, the Box stays empty.
            leadingIcon?.let {
                Canvas(modifier = Modifier.size(AppDimensions.D32)) {
                    drawCircle(
                        color = iconBackground
                    )
                }
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimensions.D16),
                    tint = leadingIconTint
                )
            } ?: leadingContent?.invoke()
        }
        // The start gap is 0 only when both leading parameters are null. A leadingContent that
        // draws nothing still gets the 16-unit gap.
        Row(
            modifier = Modifier
                .padding(
                    start = when (leadingIcon == null && leadingContent == null) {
                        true -> AppDimensions.D0
                        false -> AppDimensions.D16
                    }
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title gets vertical padding once it wraps onto more than one line
            var lineCount by remember {
                // Starts at 0, so the first frame has no vertical title padding. If layout then
                // reports 3 lines, the row recomposes with 4-unit padding above and below.
                // Vertical padding doesn't change the width, so the line count stays the same.
                mutableIntStateOf(0)
            }
            // weight(1F) gives this column only the width left after trailingInput, so long titles
            // wrap and don't push the trailing content out.
            Column(
                modifier = Modifier
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Text past titleMaxLines (15 by default) is cut off with an ellipsis.
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = titleMaxLines,
                    modifier = Modifier
                        .padding(
                            vertical = if ((lineCount) >= 2) AppDimensions.D4 else AppDimensions.D0
                        ),
                    onTextLayout = { textLayoutResult ->
                        lineCount = textLayoutResult.lineCount
                    },
                    style = AppTheme.typography.body2Medium
                )
                // Placed under the title and limited to the same weighted width.
                centerContent?.invoke()
            }
            // The default is an empty lambda, so nothing is drawn on the right unless a caller
            // supplies content.
            trailingInput.invoke()
        }
    }
}
