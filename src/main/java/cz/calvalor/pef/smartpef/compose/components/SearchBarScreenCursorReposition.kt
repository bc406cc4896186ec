package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R

/**
 * Emits nothing, so the placeholder slot stays empty.
 */
private val placeholderContent: @Composable () -> Unit = {
    // Nic - empty placeholder
}

private val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back),
        contentDescription = stringResource(id = R.string.back_top_bar_button),
        tint = colorResource(R.color.iconControl)
    )
}

/**
 * contentDescription is null, so accessibility services treat this icon as decorative and skip it.
 */
private val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        tint = colorResource(id = R.color.gray)
    )
}
