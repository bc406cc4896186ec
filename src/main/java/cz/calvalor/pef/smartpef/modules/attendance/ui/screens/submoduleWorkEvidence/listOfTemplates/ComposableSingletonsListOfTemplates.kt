/*
 * Holds reusable composable lambdas for the templates list screen: a tinted add icon and two empty
 * content slots.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * The fields are vars, so code in the module can replace a slot and change what every later reader
 * of that slot draws.
 */
object `ComposableSingletons$ListOfTemplatesKt` {
    internal var addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.fab_add),
            contentDescription = null,
            tint = AppTheme.colors.iconAccentWhite
        )
    }

    /**
     * Draws nothing and serves as an empty content slot.
     */
    internal var lambda_2: @Composable () -> Unit = {
    }

    // Empty row content for BackArrowScreen
    internal var lambda_3: @Composable RowScope.() -> Unit = {
    }
}
