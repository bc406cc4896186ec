/*
 * Two composable icon lambdas for the timetable list screen, created once as top-level values so
 * every caller reuses the same instance.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Add icon in accent white at the Icon default size; its null contentDescription leaves it without
 * an accessibility label.
 */
internal val addIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_add),
        contentDescription = null,
        tint = AppTheme.colors.iconAccentWhite
    )
}

/**
 * Unlike addIcon, this one fixes its size to AppDimensions.d24 and uses the primary accent tint.
 */
internal val downloadIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_outline_file_download_24),
        contentDescription = null,
        modifier = Modifier.size(AppDimensions.d24),
        tint = AppTheme.colors.iconAccentPrimary
    )
}
