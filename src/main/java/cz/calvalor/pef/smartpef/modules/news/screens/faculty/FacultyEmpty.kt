package cz.calvalor.pef.smartpef.modules.news.screens.faculty

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.news.components.SwitchButtonRow

/**
 * The "choose all" switch of the faculty step; shown above the faculties and alone when none are
 * listed.
 */
@Composable
fun FacultyEmpty(
    allCheck: Boolean = false,
    allFaculties: (Boolean) -> Unit
) {
    SwitchButtonRow(
        text = stringResource(R.string.news_choose_all),
        selected = allCheck,
        onClick = allFaculties
    )
}
