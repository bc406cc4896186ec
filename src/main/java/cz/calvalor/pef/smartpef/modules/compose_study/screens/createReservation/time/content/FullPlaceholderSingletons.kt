/*
 * Keeps the reload button's inner content as one composable lambda held by an object, so every
 * call site uses the same lambda reference.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Composable lambdas stored here (shared between instances)
 */
object FullPlaceholderSingletons {

    /**
     * The lambda has no layout of its own, so the slot that invokes it arranges the icon and
     * label. The end padding separates them. The icon has a null contentDescription, which leaves
     * the text as the label.
     */
    val reloadButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_calendar),
            contentDescription = null,
            modifier = Modifier.padding(end = AppDimensions.d8),
            tint = AppTheme.colors.iconAccentWhite
        )
        Text(text = stringResource(id = R.string.button_reload))
    }

}
