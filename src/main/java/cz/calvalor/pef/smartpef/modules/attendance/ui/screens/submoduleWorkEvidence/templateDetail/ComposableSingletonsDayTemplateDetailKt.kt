/*
 * Holds reusable composable lambdas for the day template detail screen: one emits no UI, the other
 * draws the add icon.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

// Composable content that renders nothing
internal val lambda_1: @Composable () -> Unit = {
}

/**
 * A null content description leaves the icon unlabelled for accessibility services, and the tint
 * follows the current AppTheme colors.
 */
internal val addIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.fab_add),
        null,
        tint = AppTheme.colors.iconAccentWhite
    )
}
