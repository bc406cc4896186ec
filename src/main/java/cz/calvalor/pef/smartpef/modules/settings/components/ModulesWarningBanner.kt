/*
 * Shows a fixed warning on the dashboard modules settings screen: a warning-tinted info icon
 * beside resource text inside a rounded, warning-coloured container. It holds no state and takes
 * only a modifier from the caller.
 */
package cz.calvalor.pef.smartpef.modules.settings.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.modules.settings.util.parseStyledText

/**
 * The caller's modifier starts the chain, so any size or placement it sets applies outside the
 * background and inner padding.
 */
@Composable
fun ModulesWarningBanner(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(
                color = AppTheme.colors.backgroundSubtleWarning,
                shape = RoundedCornerShape(AppDimensions.d8),
            )
            .padding(AppDimensions.d12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative and has no content description, because the text beside it
        // carries the message.
        Icon(
            painter = painterResource(id = R.drawable.ic_info_filled),
            contentDescription = null,
            modifier = Modifier.size(AppDimensions.d24),
            tint = AppTheme.colors.textAccentWarning,
        )
        // The resource string is passed through parseStyledText before display. The 12 start
        // padding matches the container's inner inset.
        Text(
            text = stringResource(id = R.string.settings_dashboard_modules_warning).parseStyledText(),
            modifier = Modifier
                .padding(
                    start = AppDimensions.d12,
                ),
            color = AppTheme.colors.textAccentWarning,
            style = AppTheme.typography.body2Medium,
        )
    }
}
