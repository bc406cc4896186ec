/*
 * Holds the text content for a timetable delete dialog as top-level composable lambdas, so each is
 * one stable instance that can be passed as a slot. The three button labels take a RowScope
 * receiver, matching row-shaped button content. The title and message take none. Each renders one
 * localized Text, styled from AppTheme.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2

/**
 * The positive accent colour sets cancel apart from the two destructive delete labels; a long
 * translation is cut to one line with an ellipsis.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.common_cancel),
    style = AppTheme.typography.body1Medium,
    color = AppTheme.colors.textAccentPositive,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,)
}

/**
 * Unlike the other labels, this one may wrap to two centred lines before the ellipsis truncates
 * it.
 */
internal val deleteCurrentButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(
    id = R.string.timetable_delete_dialog_current
    ),
    style = AppTheme.typography.body1Medium,
    color = AppTheme.colors.textAccentDestructive,
    overflow = TextOverflow.Ellipsis,
    maxLines = 2,
    textAlign = TextAlign.Center,)
}

/**
 * It shares the destructive colour with the delete-current label.
 */
internal val deleteAllButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.common_all),
    style = AppTheme.typography.body1Medium,
    color = AppTheme.colors.textAccentDestructive,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,)
}

/**
 * The title and message set no maxLines or overflow, so their text wraps freely.
 */
internal val deleteDialogTitle: @Composable () -> Unit = {
    Text(text = stringResource(
    id = R.string.timetable_delete_dialog_title
    ),
    style = AppTheme.typography.subtitle1Medium,)
}

internal val deleteDialogMessage: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.timetable_delete_dialog_message),
    style = AppTheme.typography.subtitle2,)
}
