/*
 * Renders a dark snackbar for attendance screens: the public host hands its parameters to a
 * private composable that draws an icon, a message, an optional action and an optional login link.
 * The hostState passed in decides when the snackbar appears and disappears. The content itself
 * comes only from the parameters, not from the shown snackbar data.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.captionMedium

/**
 * Defaults: the action is an empty lambda rather than null, and with navigateToLogin left null no
 * login link is drawn. When toggleIconColor is false the icon gets the destructive tint.
 */
@Composable
fun AttendanceCustomSnackBarHost(
    hostState: SnackbarHostState,
    message: String,
    icon: Int = R.drawable.ic_checked_checkbox,
    action: @Composable (() -> Unit)? = {},
    navigateToLogin: (() -> Unit)? = null,
    toggleIconColor: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(horizontal = AppDimensions.d16, vertical = AppDimensions.d8)
) {
    // The snackbar lambda ignores the SnackbarData it receives, so the text passed to showSnackbar
    // is never displayed; the message parameter is shown instead.
    SnackbarHost(
        hostState = hostState,
        snackbar = {
            AttendanceCustomSnackBar(
                icon = icon,
                message = message,
                containerColor = AppTheme.colors.backgroundBlack,
                action = action,
                navigateToLogin = navigateToLogin,
                toggleIconColor = toggleIconColor,
                paddingValues = paddingValues
            )
        }
    )
}

@Composable
private fun AttendanceCustomSnackBar(
    icon: Int,
    message: String,
    containerColor: Color = Color.Black,
    action: @Composable (() -> Unit)? = {},
    navigateToLogin: (() -> Unit)?,
    toggleIconColor: Boolean,
    paddingValues: PaddingValues
) {
    // Elevation is zero. The padding is applied around the Snackbar, which insets it from the
    // screen edges.
    Snackbar(
        modifier = Modifier.padding(paddingValues),
        action = action,
        backgroundColor = containerColor,
        elevation = AppDimensions.d0
    ) {
        // SpaceBetween places the icon and message at the start and pushes the login link to the
        // far end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {

            // Left Side: Icon and Message
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative (no content description). Its tint is iconAccentPrimary
                // when toggleIconColor is true and iconAccentDestructive when it is false.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.padding(end = AppDimensions.d16),
                    tint = if (!toggleIconColor) AppTheme.colors.iconAccentDestructive else AppTheme.colors.iconAccentPrimary
                )
                // The message takes 75% of the inner row's available width, leaving room for the
                // login link. Longer text is cut after two lines.
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(0.75f),
                    color = AppTheme.colors.textAccentWhite,
                    maxLines = 2,
                    style = AppTheme.typography.caption
                )
            }


            // The login link exists only when a callback is supplied.
            if (navigateToLogin != null) {
                Text(
                    text = stringResource(R.string.common_login),
                    modifier = Modifier.clickable {
                        // Only the callback runs; this click does not dismiss the snackbar.
                        navigateToLogin()
                    },
                    color = AppTheme.colors.linkAccentPrimary,
                    maxLines = 1,
                    style = AppTheme.typography.captionMedium

                )
            }
        }
    }
}
