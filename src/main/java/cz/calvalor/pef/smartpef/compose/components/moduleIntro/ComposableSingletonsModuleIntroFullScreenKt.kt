/*
 * Supplies reusable composable slots for the module intro full-screen view: a loading placeholder,
 * an empty top-bar actions row, and button labels for going to the module, going back and going to
 * the next page. The labels read localized strings and AppTheme colors at composition, so they
 * follow the current locale and theme.
 */
package cz.calvalor.pef.smartpef.compose.components.moduleIntro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.getButtonLabel

object `ComposableSingletons$ModuleIntroFullScreenKt` {

    /**
     * Takes no parameters, so this one shared instance can fill any loading slot.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        LoadingPlaceholder()
    }

    // Empty row content for the top bar actions
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    }

    /**
     * Uses the white accent color, as the next-page label does; all three labels share the
     * getButtonLabel typography.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.intro_go_to_module),
            color = AppTheme.colors.textAccentWhite,
            style = AppTheme.typography.getButtonLabel(),
        )
    }

    /**
     * Colored with the positive accent, unlike the white go-to-module and next-page labels.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.intro_back),
            color = AppTheme.colors.textAccentPositive,
            style = AppTheme.typography.getButtonLabel(),
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.intro_next),
            color = AppTheme.colors.textAccentWhite,
            style = AppTheme.typography.getButtonLabel(),
        )
    }
}
