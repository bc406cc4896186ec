/*
 * Renders the two preference checkboxes from the collected profile and sends each toggle to the
 * view model. A help request stores a title and text in the view model's UI state, and this
 * composable reads them back to show a single help dialog. Both question buttons share that one
 * dialog, and the string resources passed to showHelpDialog decide which text it shows. Closing
 * the dialog, by dismissing it or pressing its button, calls closeHelpDialog.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventsCheckRow
import cz.calvalor.pef.smartpef.modules.absolvents.components.HelpDialog

/**
 * The preferences tab of the edit screen: volunteering and the newsletter, each with a help
 * dialog that explains it.
 */
@Composable
fun AbsolventsProfileEditPreferenceTab(viewModel: AbsolventsProfileEditViewModel) {
    // Two flows are collected separately: the UI state drives the dialog and the profile drives
    // the checkboxes. An emission from either one recomposes this tab.
    val uiState by viewModel.state.collectAsState()
    val absolventProfile by viewModel.absolventProfile.collectAsState()

    // These values are copied into locals so that the null checks below can smart-cast them to
    // non-null for HelpDialog. A property read through the delegated uiState can't be smart-cast.
    val helpDialogTitle = uiState.helpDialogTitle
    val helpDialogText = uiState.helpDialogText
    // The dialog shows only when the flag is set and both texts are present. If either text is
    // null, the flag alone shows nothing.
    if (uiState.showHelpDialog && helpDialogTitle != null && helpDialogText != null) {
        HelpDialog(
            title = helpDialogTitle,
            text = helpDialogText,
            onDialogDismissRequest = viewModel::closeHelpDialog,
            onDismissButton = viewModel::closeHelpDialog
        )
    }

    LazyColumn(
        contentPadding = PaddingValues(AppDimensions.D16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)) {
                Text(
                    text = stringResource(R.string.absolvents_module_name),
                    style = CalvalorTypography.subtitle1Medium
                )
                // isChecked comes from the profile, not from local state. The box flips only after
                // toggleIsVolunteerChecked updates the profile flow, and the newsletter row below
                // works the same way.
                AbsolventsCheckRow(
                    text = R.string.absolvents_volunteer_checkbox,
                    isChecked = absolventProfile.isVolunteerChecked,
                    onCheckClick = viewModel::toggleIsVolunteerChecked,
                    onQuestionClick = {
                        viewModel.showHelpDialog(R.string.absolvents_volunteer, R.string.absolvents_volunteer_description)
                    }
                )
                AbsolventsCheckRow(
                    text = R.string.absolvents_newsletter_agreement_checkbox,
                    isChecked = absolventProfile.isNewsletterChecked,
                    onCheckClick = viewModel::toggleIsNewsletterChecked,
                    onQuestionClick = {
                        viewModel.showHelpDialog(R.string.absolvents_newsletter, R.string.absolvents_newsletter_description)
                    }
                )
            }
        }
    }
}
