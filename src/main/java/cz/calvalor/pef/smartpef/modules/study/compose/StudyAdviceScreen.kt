/*
 * Shows the study advice page: a back-arrow scaffold whose title comes from a string resource,
 * holding one headline-and-body section built from two more string resources. The back click is
 * passed straight through to the scaffold, so navigation is left to the caller.
 */
package cz.calvalor.pef.smartpef.modules.study.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDarkBold
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun StudyAdviceScreen(
    onBackClick: () -> Unit,
) {
    BackArrowScreen(
        title = stringResource(id = R.string.study_advice_title),
        onBackClick = onBackClick,
    ) {
        Column {
            AdviceSection(
                headlineText = stringResource(id = R.string.study_advice_headline),
                bodyText = stringResource(id = R.string.study_advice_body),
            )
        }
    }
}

/**
 * Draws a bold headline, a small d4 gap and a gray body, then a larger d24 gap below, so any
 * further sections added to the same Column stay spaced apart.
 */
@Composable
private fun AdviceSection(
    headlineText: String,
    bodyText: String,
) {
    Text(
        text = headlineText,
        style = calvalorTypography.body1NormalDarkBold,
    )
    Spacer(modifier = Modifier.height(AppTheme.dimensions.d4))
    Text(
        text = bodyText,
        style = calvalorTypography.body2NormalGray,
    )
    Spacer(modifier = Modifier.height(AppTheme.dimensions.d24))
}
