/*
 * Draws a full-width, clickable card with rounded corners that holds one horizontal row: a leading
 * icon, a 16 dp gap, the caller's text, a flexible gap and an optional trailing icon. The flexible
 * gap takes all leftover width, so the trailing slot always sits at the right edge, whatever the
 * text's length.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

private val selectionArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right),
        contentDescription = "",
        modifier = Modifier.size(AppDimensions.d16),
        tint = colorResource(id = R.color.gray)
    )
}

/**
 * Opted in because the `Card` overload that takes `onClick` is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectionRow(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    onClick: () -> Unit = {},
    elevation: Dp = AppDimensions.d0,
    trailingIcon: @Composable () -> Unit = {},
) {
    val shape = RoundedCornerShape(AppDimensions.d12)
    val cardBackgroundColor = colorResource(R.color.cardBackground)
    // The caller's modifier comes first, and `fillMaxWidth` is appended after it.
    Card(
        onClick = onClick, modifier = modifier.fillMaxWidth(), shape = shape,
        elevation = elevation, backgroundColor = cardBackgroundColor,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = AppDimensions.d16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon()
            Spacer(modifier = Modifier.width(AppDimensions.d16))
            text()
            // The weight gives this spacer all remaining width, which pushes `trailingIcon` to the
            // end; with the default empty trailing icon, the space stays blank.
            Spacer(modifier = Modifier.weight(1f))
            trailingIcon()
        }
    }
}
