/*
 * Holds two composable lambdas that render the title-and-description headers for the news settings
 * list. One is for the audience groups section and one is for the faculty parts section. They are
 * stored once as object fields so each call reuses the same instance.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.TitleDescriptionText

object `ComposableSingletons$NewsSettingsScreenKt` {
    /**
     * Header for the audience section, using the groups title and the "for which audience"
     * description.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        TitleDescriptionText(
            stringResource(R.string.news_groups),
            stringResource(R.string.news_for_which_audience),
        )
    }

    /**
     * Header for the faculty section, using the parts title and the "which parts" description.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        TitleDescriptionText(
            stringResource(R.string.news_parts),
            stringResource(R.string.news_which_parts),
        )
    }
}
