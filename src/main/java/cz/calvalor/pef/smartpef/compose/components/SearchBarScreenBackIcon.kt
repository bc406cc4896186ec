/*
 * Draws the navigation icon of the titled top bar in one of three looks. A non-null backButtonIcon
 * takes priority and goes to CircleIcon along with the click handler. Otherwise a plain IconButton
 * shows a close icon when hasXIcon is true and a back arrow when it is false. Every look calls the
 * same onBackClick.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R

private class SearchBarScreenBackIcon(
    private val backButtonIcon: Int?,
    private val onBackClick: () -> Unit,
    private val hasXIcon: Boolean
) {
    @Composable
    operator fun invoke() {
        // hasXIcon is ignored whenever a custom icon is given, so a call with a non-null icon and
        // true still uses CircleIcon rather than the close icon.
        if (backButtonIcon != null) {
            CircleIcon(
                icon = backButtonIcon,
                onClick = onBackClick
            )
        } else {
            IconButton(onClick = onBackClick) {
                val painter =
                    if (hasXIcon) {
                        painterResource(R.drawable.ic_close)
                    } else {
                        painterResource(R.drawable.ic_arrow_back)
                    }

                Icon(
                    painter = painter,
                    contentDescription = null,
                    tint = colorResource(R.color.iconControl)
                )
            }
        }
    }
}

/**
 * Navigation icon of SearchBarScreen's titled top bar.
 */
@Composable
internal fun searchBarNavigationIcon(
    backButtonIcon: Int?,
    onBackClick: () -> Unit,
    hasXIcon: Boolean
) = SearchBarScreenBackIcon(backButtonIcon, onBackClick, hasXIcon).invoke()
