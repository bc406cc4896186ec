/*
 * Defines a left and right arrow pair matching the other picker arrows: the same drawables, tint
 * and null content description, each exposed as a composable lambda.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * As a top-level value, every caller shares this one lambda instance, and painterResource loads
 * the drawable each time it composes.
 */
val dateTimeArrowLeftIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_left),
        contentDescription = null,
        tint = AppTheme.colors.textPrimary,
    )
}

val dateTimeArrowRightIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_right),
        contentDescription = null,
        tint = AppTheme.colors.textPrimary,
    )
}
