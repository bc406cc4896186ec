/*
 * Supplies reusable composable lambdas for the timetable download screen: a confirm label and the
 * title and message of a download error, all styled from the app theme. Each property has a
 * getter, so every read returns a new lambda.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.download

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1Medium
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium

/**
 * The RowScope receiver lets this fill slots typed as row content, such as a Material button's
 * content.
 */
internal val confirmText: @Composable RowScope.() -> Unit
    get() = @Composable {
        Text("Confirm", color = AppTheme.colors.textAccentPositive, style = AppTheme.typography.body1Medium)
    }

internal val downloadErrorTitle: @Composable () -> Unit
    get() = @Composable {
        // The text is read from string resources, so it follows the device locale.
        Text(stringResource(R.string.timetable_download_error_title), style = AppTheme.typography.subtitle1Medium)
    }

internal val downloadErrorMessage: @Composable () -> Unit
    get() = @Composable {
        Text(stringResource(R.string.timetable_download_error_message), style = AppTheme.typography.body2)
    }
