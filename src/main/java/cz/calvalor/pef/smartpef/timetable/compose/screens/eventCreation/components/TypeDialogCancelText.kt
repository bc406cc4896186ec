/*
 * Provides a composable lambda with a RowScope receiver that shows the localized common cancel
 * string as Text, fitting RowScope content slots such as Material3 button content.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R

val typeDialogCancelText: @Composable (RowScope.() -> Unit) =  {
    Text(stringResource(R.string.common_cancel))
}
