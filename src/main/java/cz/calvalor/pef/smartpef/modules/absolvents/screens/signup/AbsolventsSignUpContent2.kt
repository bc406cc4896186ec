/*
 * Builds the second sign-up step from the sign-up view model's state flow. BackArrowScreen
 * supplies the title, the back navigation and a bottom bar, and its content switches between a
 * loading placeholder, an error screen and the form. The form reads every value from
 * AbsolventsSignUpUiState and sends each edit back through a view model setter, so the fields show
 * only what the state holds. One focus manager is shared by the form and the bottom bar: the
 * form's Done actions move focus down, and the bar clears focus when it moves on to the third
 * step.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.dialog.picker.PickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.absolvents.components.SelectionCard
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.FacultyImageResourceAsset
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents.components.FacultyChip
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.components.PageIndicatorRow
import java.util.Calendar

/**
 * Second sign-up page: graduation year and faculties, which are required, then field of study and
 * contacts. Like the first page it shows loading, then error, then the form with its bottom bar.
 */
@Composable
fun AbsolventsSignUpContent2(
    navigation: IAbsolventsNavigationRouter,
    viewModel: AbsolventsSignUpViewModel
) {
    // uiState is a delegated property, so each emission recomposes this screen, its bottom bar
    // included.
    val uiState by viewModel.state.collectAsState()
    // The focus manager is taken once here and passed to both the content and the bar, so both act
    // on the same focus.
    val focusManager = LocalFocusManager.current

    // The bottom bar is hidden while loading or on error, so the next-step button appears only
    // together with the form.
    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_section_title),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        bottomBar = {
            if (!uiState.isLoading && !uiState.isError) AbsolventsStudiesBottomBar(
                state = uiState,
                navigation = navigation,
                focusManager = focusManager
            )
        }
    ) {
        // Loading is checked before error, so a state with both flags set shows the placeholder.
        if (uiState.isLoading) LoadingPlaceholder()
        else if (uiState.isError) AbsolventErrorScreen()
        else {
            // The page indicator and the form sit in one lazy item, so they scroll together as a
            // single block. The argument 2 marks this as the second page.
            LazyColumn {
                item {
                    PageIndicatorRow(2)
                    AbsolventsStudiesContent(
                        state = uiState,
                        viewModel = viewModel,
                        focusManager = focusManager
                    )
                }
            }
        }
    }
}

@Composable
private fun AbsolventsStudiesContent(
    state: AbsolventsSignUpUiState,
    viewModel: AbsolventsSignUpViewModel,
    focusManager: FocusManager
) {
    // Done moves focus to the next field below. The LinkedIn field is not given this action, so it
    // keeps the default.
    val keyboardAction = KeyboardActions(onDone = { focusManager.moveFocus(FocusDirection.Down) })

    // The year list and selectedYear exist only while isDialogShown is true. selectedYear is
    // remembered inside this if, so each time the dialog opens it starts again from
    // state.graduationYear, or from the current year when none is set.
    if (state.isDialogShown) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Index 0 is the current year, index 100 a hundred years back.
        val yearsList = (currentYear downTo currentYear - 100).map { it.toString() }
        // Only the confirm button stores the year picked in the dialog.
        val selectedYear = remember { mutableStateOf(state.graduationYear ?: currentYear) }
        // Index and year convert both ways: index i is the year currentYear - i, so picking index
        // 3 gives the year three years back, and that year maps back to index 3. Confirm stores
        // the year first and then closes the dialog. Dismiss and cancel only call cancelDialog, so
        // graduationYear stays as it was.
        PickerDialog(
            title = stringResource(R.string.absolvents_choose_year),
            items = yearsList,
            selectedIndex = currentYear - selectedYear.value,
            onItemSelected = { yearIndex -> selectedYear.value = currentYear - yearIndex },
            onDismissRequest = viewModel::cancelDialog,
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.absolvents_year_chosen_process),
                onClick = {
                    viewModel.setGraduationYear(selectedYear.value)
                    viewModel.cancelDialog()
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.common_cancel),
                onClick = viewModel::cancelDialog
            )
        )
    }

    // The sides and the bottom get padding, but the top has none, so the form starts right under
    // PageIndicatorRow.
    Column(
        modifier = Modifier.padding(
            start = AppDimensions.d16,
            end = AppDimensions.d16,
            bottom = AppDimensions.d32
        ),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
    ) {
        Text(
            text = stringResource(R.string.absolvents_study_info),
            style = CalvalorTypography.subtitle1Medium
        )
        // A null graduation year shows the select prompt. The click calls openDialog, and the
        // picker above appears once the state reports isDialogShown.
        SelectionCard(
            onClick = viewModel::openDialog,
            leadingText = R.string.absolvents_graduation_year,
            value = state.graduationYear?.toString() ?: stringResource(R.string.select)
        )
        // This horizontal LazyRow sits inside an item of the vertical LazyColumn. Compose allows
        // this nesting because the two scroll in different directions.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(AppDimensions.d8)) {
            // Each chip's label is the localized name, or an empty string when there is none, and
            // its icon comes from the faculty key. A click passes that key to alterFacultyToList.
            // The chip is marked chosen when chosenFaculties contains the key.
            items(state.faculties) { faculty ->
                FacultyChip(
                    text = LocalizationUtils.getLocalizedAttributes(faculty.localizedAttributes)?.name.orEmpty(),
                    icon = painterResource(FacultyImageResourceAsset.getImageResource(faculty.key)),
                    onClick = { viewModel.alterFacultyToList(faculty.key) },
                    isChosen = state.chosenFaculties.contains(faculty.key)
                )
            }
        }
        // The value is read from filedOfStudy, spelled that way in the state. Done moves focus
        // down to the telephone field.
        CustomTextField(
            label = stringResource(R.string.absolvents_field_of_study),
            value = state.filedOfStudy,
            keyboardActions = keyboardAction,
            onValueChange = viewModel::setFieldOfStudy,
            paddingValues = PaddingValues()
        )

        Spacer(modifier = Modifier.height(AppDimensions.d16))
        Text(
            text = stringResource(R.string.absolvents_contact_detail),
            style = CalvalorTypography.subtitle1Medium
        )
        // The phone keyboard is requested here, and Done moves focus on to the LinkedIn field.
        CustomTextField(
            label = stringResource(R.string.absolvents_telephone),
            value = state.telephoneNumber,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            keyboardActions = keyboardAction,
            onValueChange = viewModel::setTelephoneNumber,
            paddingValues = PaddingValues()
        )
        // This is the last field, so it passes no keyboardActions and keeps CustomTextField's
        // default Done behaviour.
        CustomTextField(
            label = stringResource(R.string.absolvents_linkedin),
            value = state.linkedin,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            onValueChange = viewModel::setLinkedin,
            paddingValues = PaddingValues()
        )
    }
}

/**
 * The next-step bar, enabled once a graduation year and a faculty are chosen.
 */
@Composable
private fun AbsolventsStudiesBottomBar(
    state: AbsolventsSignUpUiState,
    navigation: IAbsolventsNavigationRouter,
    focusManager: FocusManager
) {
    // The bar is filled with appBackground, and its horizontal padding matches the form's side
    // padding.
    Row(
        Modifier
            .background(colorResource(id = R.color.appBackground))
            .padding(horizontal = AppDimensions.d16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The button stays disabled until isSecondScreenFilled is true. On click it first
        // navigates to the third step and then clears the shared focus.
        CustomButton(
            enabled = state.isSecondScreenFilled,
            onClick = {
                navigation.navigateToSignup3()
                focusManager.clearFocus()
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
