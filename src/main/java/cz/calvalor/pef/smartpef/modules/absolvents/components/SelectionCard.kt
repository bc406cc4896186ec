/*
 * Draws a full-width clickable card that shows a label from a string resource on the left, a
 * one-line value pushed to the right, and an optional trailing composable. The card takes resource
 * ids for its label and background color and resolves them during composition. The preview passes
 * a long value so that the ellipsis shows.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectionCard(
    elevation: Dp = AppDimensions.d0,
    onClick: () -> Unit,
    backgroundColor: Int = R.color.cardBackground,
    leadingText: Int,
    value: String,
    trailingIcon: @Composable () -> Unit = { }
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimensions.d12),
        backgroundColor = colorResource(id = backgroundColor),
        elevation = elevation
    ) {
        Row(
            modifier =
                Modifier
                    .padding(AppDimensions.d16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // Weights 18 and 2 split the outer row's width 90/10 between the text group and the
            // icon group. For example, 300dp of free width gives 270dp and 30dp.
            Row(modifier = Modifier.weight(18f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(leadingText),
                    style = calvalorTypography.body2Normal
                )

                Spacer(modifier = Modifier.width(AppDimensions.d12))
                // This weighted spacer takes up the free space left in the text group, so the
                // value sits at the group's right edge. The fixed 12dp spacer before it keeps a
                // minimum gap after the label.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,

                    style = calvalorTypography.body2Normal
                )


            }

            Row(modifier = Modifier.weight(2f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {

                // This gap is taken out of the icon group's 2f share. With the default empty
                // trailingIcon, that share stays blank.
                Spacer(modifier = Modifier.width(AppDimensions.d16))

                trailingIcon()
            }
        }
    }
}

@ComponentPreview
@Composable
fun SelectionCardPreview() {
    SelectionCard(
        onClick = {},
        leadingText = R.string.absolvent,
        value = "Ph.D, Mgr. art., RNDr., Th.D., MUDr., Bc., Ing."
    )
}
