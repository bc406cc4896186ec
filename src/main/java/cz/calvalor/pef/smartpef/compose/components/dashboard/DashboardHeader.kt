/*
 * Renders the dashboard's top bar: a single-line title read from a string resource and an SOS icon
 * button that passes taps to the caller's callback. DashboardHeader wraps a Material TopAppBar in
 * a Column, takes its colours from AppTheme and the app's resources, and sets elevation to
 * AppDimensions.d0. The preview shows it with an empty click handler.
 */
package cz.calvalor.pef.smartpef.compose.components.dashboard

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * title must be a string resource id, because it is resolved with stringResource during
 * composition.
 */
@Composable
fun DashboardHeader(
    @StringRes title: Int,
    onEmergencyClick: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is limited to one line and ends with an ellipsis, so a long string is cut
        // short instead of wrapping.
        TopAppBar(title = {
            Text(
                stringResource(title),
                color = colorResource(R.color.textMain),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h6
            )
        },
            actions = {
                IconButton(
                    onClick = onEmergencyClick
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_sos),
                        contentDescription = null,
                        tint = AppTheme.colors.iconAccentPrimary
                    )
                }
            },
            backgroundColor = AppTheme.colors.backgroundDefault,
            elevation = AppDimensions.d0
        )
    }
}


@Preview
@Composable
private fun DashboardHeaderHomePreview() {
    // AppTheme must wrap the preview because DashboardHeader reads AppTheme.colors for the icon
    // tint and background.
    AppTheme {
        DashboardHeader(R.string.dashboard_nav_profile) {

        }
    }
}
