/*
 * Draws the first page of the graduate sign-up flow in Compose, with a loading placeholder, an
 * error screen, or a scrolling form and a bottom bar. The form takes its field values from the
 * view model's ui state, and every edit goes back through a view model setter, so the fields
 * redraw from the state flow and keep no text of their own. The degree cards open a separate
 * degrees screen, and the saved selections come back through the view model's degreesState. The
 * birth year is chosen in a picker dialog that is shown while state.isDialogShown is set, which
 * openDialog and cancelDialog toggle. The bottom bar's button runs the first-page field check and
 * moves to the second page only when no email error is left.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2Medium
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.dialog.picker.PickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.components.textfields.TextFieldRowError
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.absolvents.components.SelectionCard
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToTextWithComma
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components.PageIndicatorRow

import java.util.Calendar

/**
 * Screen entry point that decides between the loading, error and form layouts from one collected
 * ui state.
 */
@Composable
fun AbsolventsSignUpContent1(
    navigation: IAbsolventsNavigationRouter,
    viewModel: AbsolventsSignUpViewModel
) {
    // collectAsState makes this composable recompose on each new state the view model emits.
    val uiState by viewModel.state.collectAsState()
    val focusManager = LocalFocusManager.current

    // The bottom bar is left out while loading or in error, so the continue button is only offered
    // when the form itself is visible.
    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_section_title),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        bottomBar = {
            if (!uiState.isLoading && !uiState.isError) AbsolventsBottomBar(
                state = uiState,
                navigation = navigation,
                viewModel = viewModel,
                focusManager = focusManager
            )
        }
    ) {
        if (uiState.isLoading) LoadingPlaceholder()
        else if (uiState.isError) AbsolventErrorScreen()
        else {
            // The whole form sits in a single lazy item, so it scrolls as one block and gains
            // nothing from lazy loading.
            LazyColumn {
                item {
                    // Marks this screen as page 1 of the sign-up pages.
                    PageIndicatorRow(1)
                    AbsolventsSignUpContent(
                        state = uiState,
                        navigation = navigation,
                        viewModel = viewModel,
                        focusManager = focusManager
                    )
                }
            }
        }
    }
}

/**
 * Form body: the ui state comes in from the parent, while the degree selections are collected here
 * directly from degreesState.
 */
@Composable
internal fun AbsolventsSignUpContent(
    state: AbsolventsSignUpUiState,
    navigation: IAbsolventsNavigationRouter,
    viewModel: AbsolventsSignUpViewModel,
    focusManager: FocusManager
) {
    val degreesState by viewModel.degreesState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Done moves focus to the next field below; only the name and surname fields receive this
    // action, so Done on the birth name and email fields does not use it.
    val keyboardAction = KeyboardActions(onDone = { focusManager.moveFocus(FocusDirection.Down) })

    // error about required fields
    state.emailError?.let {
        // The banner shows whenever emailError is non-null, whatever message it holds; the
        // specific message is shown under the email field further down.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimensions.d16),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.form_error_check),
                color = colorResource(R.color.login_error),
                style = CalvalorTypography.body2Medium
            )
        }
        Spacer(modifier = Modifier.height(AppDimensions.d8))
    }

    Column(
        modifier = Modifier.padding(
            start = AppDimensions.d16,
            end = AppDimensions.d16,
            bottom = AppDimensions.d32
        )
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
        ) {
            // heading - About you
            Text(
                text = stringResource(id = R.string.absolvents_about_you),
                style = CalvalorTypography.subtitle1Medium
            )

            // selection for prenominal degrees
            SelectionCard(
                onClick = {
                    keyboardController?.hide()
                    navigation.navigateToDegrees(true, false)
                },
                leadingText = R.string.absolvents_before_name_degrees,
                value = if (degreesState.savedPrenominalDegrees
                        .isEmpty()
                ) stringResource(R.string.select)
                else degreesState.savedPrenominalDegrees.detailDegreesToTextWithComma()
            )

            // Basic data
            CustomTextField(
                label = stringResource(R.string.absolvents_name),
                value = state.name,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                keyboardActions = keyboardAction,
                onValueChange = { value -> viewModel.setName(value) },
                paddingValues = PaddingValues(),
            )

            CustomTextField(
                label = stringResource(R.string.absolvents_surname),
                value = state.surname,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                keyboardActions = keyboardAction,
                onValueChange = { value -> viewModel.setSurname(value) },
                paddingValues = PaddingValues(),
            )

            // No keyboardActions are passed here, unlike the two fields above.
            CustomTextField(
                label = stringResource(R.string.absolvents_birthname),
                value = state.birthname,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                onValueChange = { value -> viewModel.setBirthname(value) },
                paddingValues = PaddingValues(),
            )

            // selection for postnominal degrees
            SelectionCard(
                onClick = {
                    keyboardController?.hide()
                    navigation.navigateToDegrees(false, false)
                },
                leadingText = R.string.absolvents_after_name_degrees,
                value = if (degreesState.savedPostnominalDegrees
                        .isEmpty()
                ) stringResource(R.string.select)
                else degreesState.savedPostnominalDegrees.detailDegreesToTextWithComma()
            )
            // selection for birthday
            val selectedText = state.birthYear?.toString()
                ?: stringResource(R.string.select)
            // Shows state.birthYear as text, or the "select" string while no year is set; tapping
            // only raises the dialog flag in the view model.
            SelectionCard(
                leadingText = R.string.absolvents_birthday,
                onClick = viewModel::openDialog,
                value = selectedText
            )

            // The dialog and its remembered selection exist only while the flag is set, so each
            // reopening seeds the selection again from state.birthYear.
            if (state.isDialogShown) {
                // The current year is read from the device calendar on each recomposition of the
                // dialog.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                // Years run from current year Y down to Y − 100, giving 101 entries where index i
                // holds year Y − i, so index 0 is the current year.
                val yearsList = (currentYear downTo currentYear - 100).map { it.toString() }
                // Seeded once per dialog opening; with no saved birth year the picker starts at
                // the current year, that is index 0.
                val selectedYear = remember { mutableStateOf(state.birthYear ?: currentYear) }

                // Converts a picker index back to a year, for example index 5 gives Y − 5; it is
                // keyed on currentYear so the conversion is rebuilt if the year changes.
                val onValueChange = remember(currentYear) {
                    { yearIndex: Int -> selectedYear.value = currentYear - yearIndex }
                }

                // selectedIndex reverses the mapping above (year Y − 5 gives index 5). Only the
                // primary button writes the year to the view model; dismissing or cancelling just
                // closes the dialog and the picked value is dropped.
                PickerDialog(
                    title = stringResource(R.string.absolvents_choose_year),
                    items = yearsList,
                    selectedIndex = currentYear - selectedYear.value,
                    onItemSelected = onValueChange,
                    onDismissRequest = viewModel::cancelDialog,
                    primaryButton = DialogButtonConfig(
                        text = stringResource(R.string.absolvents_year_chosen_process),
                        onClick = {
                            viewModel.setBirthYear(selectedYear.value)
                            viewModel.cancelDialog()
                        }
                    ),
                    secondaryButton = DialogButtonConfig(
                        text = stringResource(R.string.common_cancel),
                        onClick = viewModel::cancelDialog
                    )
                )
            }
        }
        // Separates the personal data section from the login details section.
        Spacer(modifier = Modifier.height(AppDimensions.d24))
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
        ) {
            // heading - Login details
            Text(
                text = stringResource(R.string.absolvents_login_details),
                style = CalvalorTypography.subtitle1Medium
            )

            // Text field for email
            CustomTextField(
                label = stringResource(R.string.absolvents_email),
                value = state.email,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                onValueChange = { value -> viewModel.setEmail(value) },
                paddingValues = PaddingValues(),
                isError = state.emailError != null,
            )
            // emailError holds a string resource id, shown under the email field; the field's own
            // error styling uses the same non-null check.
            state.emailError?.let {
                TextFieldRowError(
                    text = stringResource(id = it),
                    isError = true
                )
            }

        }
    }
}

/**
 * Bottom bar with the single continue button for page 1.
 */
@Composable
private fun AbsolventsBottomBar(
    state: AbsolventsSignUpUiState,
    navigation: IAbsolventsNavigationRouter,
    viewModel: AbsolventsSignUpViewModel,
    focusManager: FocusManager
) {
    Row(
        Modifier
            .background(colorResource(id = R.color.appBackground))
            .padding(horizontal = AppDimensions.d16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Enabled only while state.isFirstScreenFilled is true. On click the error is read right
        // after checkFirstContentFields in the same handler, so navigation depends on what the
        // check has set by the time getEmailError returns.
        CustomButton(
            enabled = state.isFirstScreenFilled,
            onClick = {
                viewModel.checkFirstContentFields()
                if (viewModel.getEmailError() == null) {
                    // Focus is cleared after navigating, so the focused field of this form does
                    // not keep focus once the next page is shown.
                    navigation.navigateToSignup2()
                    focusManager.clearFocus()
                }
            },
            content = {
                Text(
                    text = stringResource(id = R.string.to_uco),
                    color = colorResource(id = R.color.button_text_primary)
                )
            }
        )
    }
}
