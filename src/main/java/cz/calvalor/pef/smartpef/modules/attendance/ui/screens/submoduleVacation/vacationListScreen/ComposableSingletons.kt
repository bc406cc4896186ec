/*
 * Keeps composable lambdas as properties of one object, so each access returns the same lambda
 * instance; the add icon paints the fab_add drawable in the theme's white accent tint without a
 * content description.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

internal object ComposableSingletons {
    val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.fab_add),
            contentDescription = null,
            tint = AppTheme.colors.iconAccentWhite
        )
    }
    /**
     * Both lambda2 and lambda3 have empty bodies; lambda3 runs with a RowScope receiver.
     */
    val lambda2: @Composable () -> Unit = {}
    val lambda3: @Composable RowScope.() -> Unit = {}
}
