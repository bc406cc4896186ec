/*
 * Fills the screen with the shared placeholder, showing the empty-list image and the localized
 * attendance_time_fund_missing text, with no title.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen

@Composable
fun TimeFundMissingPlaceholder() {
    PlaceHolderScreen(
        image = R.drawable.placeholder_empty_list,
        title = null,
        text = stringResource(R.string.attendance_time_fund_missing)
    )
}
