package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Gray right arrow icon shown at the end of a text row
val textRowArrowIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier.size(AppDimensions.d16), tint = colorResource(R.color.gray))
}

/**
 * Universal Composable for displaying list items with title
 *
 * @param modifier Can be set by user for e.g. give the element padding
 * @param leadingComposable Usually Icon or Skeleton, should be default state
 * @param text Composable displaying text, user should take care of empty case
 * @param onClick Can be set by user according to function he wants to call when clicked
 * @param elevation User can set the elevation of the component
 * @param cardBackground User can set card background as a color resource id, e.g. R.color.color_name
 * @param isEnabled Defines if user can click TextRow
 * @param trailingComposable Icon displayed when points to another screen
 */
@Composable
fun TextRow(
    modifier: Modifier = Modifier,
    leadingComposable: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
    onClick: () -> Unit = {},
    elevation: Dp = 0.dp,
    cardBackground: Int = R.color.cardBackground,
    isEnabled: Boolean = true,
    trailingComposable: (@Composable () -> Unit)? = {
        Icon(
            modifier = Modifier.size(AppDimensions.D24),
            painter = painterResource(id = R.drawable.ic_arrow_right_24dp),
            tint = colorResource(id = R.color.white),
            contentDescription = stringResource(id = R.string.wiki_page_go_to_article)
        )
    }
) {
    // The same remembered source is passed to clickable below, so the pressed state above reflects
    // real touches on the card.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Pressed elevation is raised by 2dp and animated, e.g. 4dp rests at 4dp and grows to 6dp
    // while held. Disabled rows never leave the base value.
    val scale by animateDpAsState(
        targetValue = if (isPressed && isEnabled) elevation + 2.dp else elevation,
        label = "card-elevation"
    )

    // Clickable is attached only when enabled. Its ripple is disabled, so the elevation change is
    // the only press feedback.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isEnabled) Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onClick() }
                ) else Modifier
            ),
        shape = RoundedCornerShape(AppDimensions.D12),
        colors = CardDefaults.cardColors(containerColor = colorResource(cardBackground)),
        elevation = CardDefaults.cardElevation(defaultElevation = scale)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimensions.D10,
                    bottom = AppDimensions.D2
                ),
            verticalAlignment = Alignment.CenterVertically,

        ) {
            // Weight 20 against the trailing spacer's weight 1 gives the text area most of the
            // width left after the fixed spacer and icon. Without a trailing item it takes all of
            // it.
            Row(
                modifier = Modifier
                    .weight(20f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The gap is added only with a leading item, so text otherwise starts at the row's
                // padding.
                leadingComposable?.let {
                    it()
                    Spacer(modifier = Modifier.width(AppDimensions.D16))
                }
                text()
            }
            // Passing null drops the default arrow and both spacers.
            trailingComposable?.let {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.width(AppDimensions.D12))
                it()
            }
        }
    }
}
