/*
 * Holds one composable lambda, kept on an object and meant to be placed as an item of a lazy list.
 * It draws the study request text at full width and centered, in the theme's normal text color and
 * body1 style, followed by a spacer of height AppDimensions.d16.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.topic

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1

/**
 * The lambda is a val on an object, so every use shares the same instance. Its LazyItemScope
 * receiver means it can only be invoked inside a lazy list item.
 */
internal object ComposableSingletons {
    /** List header: centered request text followed by a spacer. */
    val requestTextHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.study_request_text),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textNormal,
            style = AppTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(AppDimensions.d16))
    }
}
