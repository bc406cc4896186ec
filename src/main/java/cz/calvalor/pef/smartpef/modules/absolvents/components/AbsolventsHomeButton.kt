/*
 * Draws one tappable list row. A white icon sits inside a circle filled with the primary colour,
 * followed by a text label. These are passed as slot lambdas to TextRowLeadingTrailing, together
 * with the click callback. Equal d6 spacers above and below give each row its own gap, so two
 * stacked rows are separated by both spacers together.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Emits three sibling nodes rather than one container, so the caller's layout places them; inside
 * a Column they stack as spacer, row, spacer.
 */
@Composable
fun AbsolventsHomeButton(@StringRes text: Int, @DrawableRes leadingIcon: Int, onClick: () -> Unit) {
    Spacer(modifier = Modifier.height(AppDimensions.d6))

    // defaultMinSize sets only a minimum height, so a label that wraps to more lines can make the
    // row taller than d64.
    TextRowLeadingTrailing(
        modifier = Modifier.defaultMinSize(minHeight = AppDimensions.d64),
        leadingComposable = {
            Box(
                modifier = Modifier
                    .size(AppDimensions.d32)
                    .clip(CircleShape)
                    .background(colorResource(R.color.colorPrimary)),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription makes accessibility services skip the icon, leaving
                // the label text to describe the row.
                Icon(
                    painterResource(leadingIcon),
                    contentDescription = null,
                    modifier = Modifier.size(AppDimensions.d16),
                    tint = colorResource(R.color.white)
                )
            }
        },
        text = {
            Text(
                text = stringResource(id = text),
                style = calvalorTypography.subtitle1Medium
            )
        },
        onClick = onClick
    )
    Spacer(modifier = Modifier.height(AppDimensions.d6))
}
