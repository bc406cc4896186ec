/*
 * Renders a dark snackbar for the FAQ module through a Material SnackbarHost: the public host
 * forwards its arguments to a private body that draws an icon, a message, an optional login link
 * and an optional action slot. The host's content lambda ignores the SnackbarData it receives, so
 * hostState only decides when the bar is shown, while the text comes from the caller's message
 * argument. Callers choose the icon, the tint accent, the padding and whether a login link
 * appears.
 */
package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.annotation.DrawableRes
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.captionMedium

/**
 * The action default is an empty lambda rather than null, so Snackbar still gets a non-null action
 * unless the caller passes null explicitly.
 */
@Composable
fun FaqCustomSnackBarHost(
    hostState: SnackbarHostState,
    message: String,
    @DrawableRes icon: Int = R.drawable.ic_checked_checkbox,
    action: (@Composable () -> Unit)? = {},
    navigateToLogin: (() -> Unit)?,
    toggleIconColor : Boolean = false,
    paddingValues: PaddingValues = PaddingValues(
        horizontal = AppDimensions.d16,
        vertical = AppDimensions.d32
    )
) {

    SnackbarHost(hostState = hostState ) {
        // containerColor is always the theme's backgroundBlack on this path, so the private
        // function's Color.Black default is never used from here.
        FaqCustomSnackBar(
            drawableRes = icon,
            message = message,
            containerColor = AppTheme.colors.backgroundBlack,
            action = action,
            navigateToLogin = navigateToLogin,
            toggleIconColor = toggleIconColor,
            paddingValues = paddingValues
        )
    }

}

@Composable
private fun FaqCustomSnackBar(
    @DrawableRes drawableRes: Int,
    message: String,
    containerColor: Color = Color.Black,
    action: (@Composable () -> Unit)? = {},
    navigateToLogin: (() -> Unit)?,
    toggleIconColor: Boolean,
    paddingValues: PaddingValues
) {
    // The padding goes around the whole snackbar; with the host defaults that is 16 horizontally
    // and 32 vertically, taken from AppDimensions.
    Snackbar(
        modifier = Modifier
            .padding(paddingValues),
        action = action,
        backgroundColor = containerColor,
        elevation = AppDimensions.d0
    ) {
        // SpaceBetween keeps the icon and message group at the start and pushes the login link,
        // when present, to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With toggleIconColor false (the default) the icon uses the destructive accent,
                // and with true it uses the primary accent.
                Icon(
                    painter = painterResource(drawableRes),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        end = AppDimensions.d16
                    ),
                    tint = if(!toggleIconColor)
                        AppTheme.colors.iconAccentDestructive
                    else
                        AppTheme.colors.iconAccentPrimary
                )
                // fillMaxWidth(0.75f) takes three quarters of the width available in the inner
                // row, leaving room for the login link, and text longer than two lines is cut off.
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(0.75f),
                    color = AppTheme.colors.textAccentWhite,
                    maxLines = 2,
                    style = AppTheme.typography.caption
                )
            }

            // The login link is drawn only when navigateToLogin is non-null, and clicking it calls
            // that callback.
            navigateToLogin?.let {
                Text(
                    text = stringResource(R.string.common_login),
                    modifier = Modifier.clickable { navigateToLogin() },
                    color = AppTheme.colors.linkAccentPrimary,
                    maxLines = 1,
                    style = AppTheme.typography.captionMedium,
                )
            }
        }
    }
}
