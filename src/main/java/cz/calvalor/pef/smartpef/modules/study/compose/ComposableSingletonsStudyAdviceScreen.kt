/*
 * Defines the body of the study advice screen as a stored composable lambda: a full-size column
 * with 16 of horizontal padding stacks a decorative image, a 24-high gap and three titled advice
 * sections whose texts come from string resources. The lambda is held in a top-level val, so a
 * single instance is created once and reused by every caller.
 */
package cz.calvalor.pef.smartpef.modules.study.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Declared internal, so only code in this module can place this content; it takes no parameters,
 * so every call renders the same layout.
 */
internal val studyAdviceContent: (@Composable
() -> Unit) = @Composable {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.dimensions.d16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // contentDescription is null, so accessibility services treat the image as decorative and
        // skip it.
        Image(
            painter = painterResource(id = R.drawable.how_to),
            contentDescription = null,
            modifier = Modifier.padding(all = AppTheme.dimensions.d8)
        )

        Spacer(modifier = Modifier.height(height = AppTheme.dimensions.d24))

        // The sections render top to bottom in call order: why to reserve, how to create a
        // reservation, then what happens near a deadline.
        AdviceSection(
            title = stringResource(id = R.string.study_advice_why_reservation),
            text = stringResource(id = R.string.study_advice_why_reservation_text)
        )

        AdviceSection(
            title = stringResource(id = R.string.study_advice_creating_reservation),
            text = stringResource(id = R.string.study_advice_creating_reservation_text)
        )

        AdviceSection(
            title = stringResource(id = R.string.study_advice_deadline_approaching),
            text = stringResource(id = R.string.study_advice_deadline_approaching_text)
        )
    }
}
