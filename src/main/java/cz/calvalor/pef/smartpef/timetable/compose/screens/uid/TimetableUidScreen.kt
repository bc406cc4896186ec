/*
 * Shows the step where the user types an identification number for the timetable, either inside
 * sign-up, where a page indicator appears, or when editing. The screen keeps no state of its own.
 * It renders from the view model's state flow, sends each keystroke to
 * onIdentificationNumberChange and the continue tap to saveIdentificationNumber, and passes the
 * router and edit flag on to the view model.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.uid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components.PageIndicatorRow
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

@Composable
fun TimetableUidScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableUidViewModel = hiltViewModel(),
    isEdit: Boolean
) {
    // Collecting the flow as Compose state makes the screen recompose whenever the view model
    // emits a new TimetableUidUiStates, so the field and error flag stay current.
    val state = viewModel.state.collectAsState()

    // This runs on every recomposition, not once, so the view model receives the router and flag
    // again after each state change and must cope with repeated calls.
    viewModel.setNavigation(
        navigation = navigation,
        isEdit = isEdit
    )

    // The title is the same add_timetable string in both modes, and back presses go straight to
    // the router without passing through the view model.
    BackArrowScreen(
        title = stringResource(id = R.string.add_timetable),
        drawFullScreenContent = true,
        onBackClick = navigation::navigateBack,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The page indicator belongs to the sign-up flow only
                if (!isEdit) PageIndicatorRow(currentPage = 3)
                Spacer(modifier = Modifier.height(AppDimensions.d16))
                Text(
                    text = stringResource(id = R.string.enter_your_uid),
                    style = AppTheme.typography.subtitle1Medium,
                )
                Spacer(modifier = Modifier.height(AppDimensions.d16))
                // The field is controlled: it shows only what the view model stores, so typed text
                // appears only after onIdentificationNumberChange updates the state. The number
                // keyboard is just a hint and does not block other characters.
                CustomTextField(
                    label = stringResource(id = R.string.identification_number),
                    value = state.value.identificationNumber,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    onValueChange = {
                        viewModel.onIdentificationNumberChange(it)
                    },
                    isError = state.value.isInputError
                )
                Spacer(modifier = Modifier.height(AppDimensions.d8))
                Text(
                    text = stringResource(id = R.string.uid_hint),
                    modifier = Modifier.padding(horizontal = AppDimensions.d16),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body2
                )
                // The button has no enabled flag, so each tap calls saveIdentificationNumber even
                // while isInputError is true.
                CustomButton(
                    content = {
                        Text(text = stringResource(id = R.string.continue_text))
                    },
                    contentPadding = PaddingValues(vertical = AppDimensions.d16, horizontal = AppDimensions.d16),
                    onClick = {
                        viewModel.saveIdentificationNumber()
                    }
                )

            }
        }
    )
}
