/*
 * Keeps composable lambdas as fields of a singleton object, so each one is created once and the
 * same instance is reused wherever it is referenced.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

internal object ComposableSingletons {
    // Empty composable slot content
    internal val lambda1: @Composable () -> Unit = {}

    // Empty composable slot content
    internal val lambda2: @Composable () -> Unit = {}

    /**
     * The icon is skipped by accessibility services because contentDescription is null, and its
     * tint is read from the current AppTheme colors.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            tint = AppTheme.colors.iconAccentPrimary,
            contentDescription = null
        )
    }
}
