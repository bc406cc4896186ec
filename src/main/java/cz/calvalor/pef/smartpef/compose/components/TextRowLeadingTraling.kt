/*
 * Draws a tappable rounded card that fills the width and runs onClick with a ripple. Inside, one
 * row shows a leading slot and a text slot, then an optional trailing slot placed toward the end.
 * Each slot is a composable lambda, so the caller decides what it draws. The card colour is passed
 * as a color resource id.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun TextRowLeadingTrailing(
    modifier: Modifier = Modifier,
    leadingComposable: @Composable () -> Unit,
    text: @Composable () -> Unit,
    onClick: () -> Unit = {},
    elevation: Dp = AppDimensions.D0,
    showIconBackground: Boolean = false,
    cardBackground: Int = R.color.cardBackground,
    trailingComposable: (@Composable () -> Unit)? = {

    }
) {


    // The interaction source is remembered so it survives recomposition, and clickable sits after
    // fillMaxWidth so the whole card width can be tapped.
    Surface(
        shape = RoundedCornerShape(AppDimensions.D12),
        color = colorResource(cardBackground),
        shadowElevation = elevation,

        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
                onClick = onClick
            )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = AppDimensions.D16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weighted children share the space left after the unweighted ones, such as the fixed
            // 12dp spacer and the trailing slot. With 210dp left, this group gets 20/21, which is
            // 200dp, and the flexible spacer gets 1/21, which is 10dp.
            Row(

                modifier = Modifier.weight(20f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With the background on, the leading slot is centred in a 40dp tinted circle;
                // without it, the slot is laid out at its own size.
                if (showIconBackground) {
                    Box(
                        modifier = Modifier
                            .size(AppDimensions.D40)
                            .background(
                                color = colorResource(id = R.color.iconStudyBackground),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        leadingComposable()
                    }
                } else {
                    leadingComposable()
                }

                Spacer(modifier = Modifier.width(AppDimensions.D16))

                text()

            }
            // The default trailing lambda is empty but not null, so both spacers still appear
            // unless the caller passes null.
            if (trailingComposable != null) {
                Spacer(modifier = Modifier.weight(1f))

                // This fixed gap keeps at least 12dp before the trailing slot even when the
                // weighted spacer gets almost no space.
                Spacer(modifier = Modifier.width(AppDimensions.D12))

                trailingComposable()
            }

        }
    }
}
