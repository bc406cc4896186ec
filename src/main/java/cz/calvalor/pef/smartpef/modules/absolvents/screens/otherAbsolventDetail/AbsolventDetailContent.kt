/*
 * Lays out the read-only detail of another graduate from its UI state. The name line is assembled
 * here from sorted degrees and name parts. Contact rows carry click actions built from the context
 * and the state, and the faculty text comes from the view model. Rows for optional values are
 * added only when the value has content, so the column's length varies from graduate to graduate.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesPostToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToText
import cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.components.AbsolventsDetailRow
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.components.AbsolventsProfileImage

/**
 * Another graduate's detail: picture with the volunteer badge, full name with degrees, then the
 * contact and study rows. The email row and the button write an email, the LinkedIn row opens the
 * profile; empty optional values get no row.
 */
@Composable
fun AbsolventDetailContent(
    uiState: OtherAbsolventDetailUiState,
    viewModel: OtherAbsolventDetailViewModel,
    context: Context
) {
    // Degrees are sorted by their order field before joining, so the order of the incoming list
    // does not matter. ByDegreeAfterNameOrder puts a null order first.
    val degreesBefore = uiState.degreesBeforeName.sortedWith(ByDegreeOrder()).detailDegreesToText()
    val degreesAfter = uiState.degreesAfterName.sortedWith(ByDegreeAfterNameOrder()).detailDegreesPostToText()
    // The parts are joined with single spaces, and the maiden name is added only when it is not
    // empty. With no degrees before the name, the string starts with a space, which trim removes
    // below; for example, "" + " First Last" becomes "First Last".
    val fullName = "$degreesBefore ${uiState.firstName} ${uiState.lastName}" +
            (if (uiState.maidenName.isNotEmpty()) " ${uiState.maidenName}" else "") +
            degreesAfter

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.D16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AbsolventsProfileImage(image = R.drawable.absolvent_profile_icon, showVolunteerBadge = uiState.volunteer)
        Text(
            text = fullName.trim(),
            textAlign = TextAlign.Center,
            style = CalvalorTypography.subtitle1Medium
        )
        // The email row has no emptiness check, unlike the mobile and LinkedIn rows, so it shows
        // even when the email is empty.
        AbsolventsDetailRow(
            title = stringResource(R.string.absolvents_email),
            description = uiState.email,
            icon = R.drawable.ic_message,
            hasTrailingChevron = true,
            onClick = SendEmailAction(context, uiState)
        )
        if (uiState.mobile.isNotEmpty()) {
            AbsolventsDetailRow(
                title = stringResource(R.string.absolvents_telephone),
                description = uiState.mobile,
                icon = R.drawable.ic_person
            )
        }
        if (uiState.linkedin.isNotEmpty()) {
            AbsolventsDetailRow(
                title = stringResource(R.string.absolvents_linkedin),
                description = uiState.linkedin,
                icon = R.drawable.ic_http,
                hasTrailingChevron = true,
                onClick = OpenLinkedInAction(uiState, context)
            )
        }
        // The faculties text comes from the view model, not from uiState.
        AbsolventsDetailRow(
            title = stringResource(R.string.absolvents_faculty),
            description = viewModel.getFacultiesInString(),
            icon = R.drawable.ic_study_faculty
        )
        // The graduation year is printed with toString, so whatever number the state holds is
        // shown as is.
        AbsolventsDetailRow(
            title = stringResource(R.string.absolvents_graduation_year),
            description = uiState.graduationYear.toString(),
            icon = R.drawable.ic_calendar
        )
        // studyField is nullable here, so both null and "" skip the row.
        if (!uiState.studyField.isNullOrEmpty()) {
            AbsolventsDetailRow(
                title = stringResource(R.string.absolvents_field_of_study),
                description = uiState.studyField,
                icon = R.drawable.ic_study
            )
        }
        // The button uses SendEmailFromDetailAction, a different action from the email row's
        // SendEmailAction, although both are built from the same context and state.
        CustomButton(
            text = R.string.absolvents_send_email,
            onClick = SendEmailFromDetailAction(context, uiState)
        )
    }
}
