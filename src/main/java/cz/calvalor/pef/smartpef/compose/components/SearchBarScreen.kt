package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R

/**
 * Draws nothing, which leaves the placeholder slot blank.
 */
private val placeholderContent: @Composable () -> Unit = {
    // Empty placeholder
}

private val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back),
        contentDescription = stringResource(id = R.string.back_top_bar_button),
        tint = colorResource(R.color.iconControl)
    )
}

/**
 * Null contentDescription marks the icon as decorative, so screen readers do not announce it.
 */
private val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        tint = colorResource(id = R.color.gray)
    )
}

/**
 * Back arrow shown in the search bar's navigation button.
 */
@Composable
internal fun searchBarBackIcon() = backIcon()
