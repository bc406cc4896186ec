/*
 * Shows the contact part of the absolvent profile edit screen, with a phone field and a LinkedIn
 * field. Profile state is read from the view model as Compose state. Each keystroke goes back
 * through the view model's change methods, and the fields show whatever profile value the view
 * model holds next.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun AbsolventsProfileEditContactTab(viewModel: AbsolventsProfileEditViewModel, keyboardActionsDown: KeyboardActions) {
    // The fields are controlled: typed text only appears once the view model emits an updated
    // profile, which triggers recomposition.
    val absolventProfile by viewModel.absolventProfile.collectAsState()
    LazyColumn(
        contentPadding = PaddingValues(AppDimensions.D16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
    ) {
        // Both fields sit in a single lazy item, so the list scrolls them as one block.
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
            ) {
                Text(
                    text = stringResource(R.string.absolvents_contact_detail),
                    style = CalvalorTypography.subtitle1Medium
                )
                // Only the phone field receives the caller's keyboardActionsDown, and its keyboard
                // is set to the phone layout.
                CustomTextField(
                    label = stringResource(R.string.absolvents_telephone),
                    value = absolventProfile.telephoneNumber,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    keyboardActions = keyboardActionsDown,
                    onValueChange = { viewModel.changeTelephoneNumber(it) },
                    paddingValues = PaddingValues()
                )
                // This field gets no keyboardActions, and its keyboard is set to the Uri layout.
                // Turning off singleLine with maxLines 3 lets long links wrap up to three lines.
                CustomTextField(
                    label = stringResource(R.string.absolvents_linkedin),
                    value = absolventProfile.linkedin,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Uri
                    ),
                    onValueChange = { viewModel.changeLinkedIn(it) },
                    paddingValues = PaddingValues(),
                    singleLine = false,
                    maxLines = 3
                )
            }
        }
    }
}
