package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.faculty

import androidx.compose.foundation.layout.Spacer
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
 * Item content for a lazy list. The LazyItemScope receiver means it can only be invoked inside a
 * LazyColumn or LazyRow item. The spacer keeps 16 dp between the message and whatever follows it.
 */
private val newFacultyDialogMessage: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.study_new_faculty_dialog_message),
        color = AppTheme.colors.textNormal,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body1
    )

    Spacer(Modifier.height(AppDimensions.d16))
}
