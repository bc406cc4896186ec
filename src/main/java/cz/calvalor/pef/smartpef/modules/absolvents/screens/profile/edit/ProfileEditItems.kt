/*
 * Lays out the profile form in one column and wires each control to the view model through small
 * function-object classes rather than inline lambdas. Field values come from the absolventProfile
 * and degreesState holders, and reading them through .value here makes this composable track their
 * changes. Dialogs open and close through flags in uiState. Each year picker keeps a temporary
 * year in remembered state that lives only while its dialog is composed. The confirm button hands
 * that year to the view model, while cancel and dismiss go to separate objects that don't take it.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.components.dialog.picker.PickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.SelectionCard
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesUiState
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.detailDegreesToTextWithComma
import java.util.Calendar

/**
 * The profile tab of the edit screen: degrees, names and birth year, the study data (graduation
 * year, faculties, field of study), the email, which can't be changed, and the password reset.
 * The two year pickers keep their choice apart until it is confirmed.
 */
@Composable
internal fun ProfileEditItems(
    keyboardController: SoftwareKeyboardController?,
    onDegreesClick: (Boolean, Boolean) -> Unit,
    viewModel: AbsolventsProfileEditViewModel,
    keyboardActionsDown: KeyboardActions,
    degreesState: State<AbsolventsDegreesUiState>,
    absolventProfile: State<AbsolventProfile>,
    uiState: State<AbsolventsProfileEditUiState>
) {
    // currentYear is read from the default calendar on each recomposition, and yearsList, with its
    // 101 entries, is rebuilt from it each time.
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    // Index 0 is the current year, index 100 a hundred years back.
    val yearsList = (currentYear downTo currentYear - 100).map { it.toString() }

    // tempSelectedYear is remembered inside this if, so it is forgotten when the dialog leaves
    // composition. The next time the dialog opens, it starts again from the saved birth year, or
    // from the current year when none is set.
    if (uiState.value.isBirthYearDialogShown) {
        val tempSelectedYear: MutableState<Int> = remember { mutableStateOf(absolventProfile.value.birthYear ?: currentYear) }
        // selectedIndex turns a year back into its list position. For example, a temporary year
        // five years before currentYear gives index 5. Only ChangeBirthYearAndCancel receives
        // tempSelectedYear on confirm, so the picked year reaches the view model through that
        // button alone.
        PickerDialog(
            title = stringResource(R.string.absolvents_choose_year),
            items = yearsList,
            selectedIndex = currentYear - tempSelectedYear.value,
            onItemSelected = TempYearSetter(currentYear, tempSelectedYear),
            onDismissRequest = CancelDialogsDismiss(viewModel),
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.absolvents_year_chosen_process),
                onClick = ChangeBirthYearAndCancel(viewModel, tempSelectedYear)
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.common_cancel),
                onClick = CancelDialogsAction(viewModel)
            )
        )
    }

    // The graduation-year picker follows the same pattern with its own remembered temporary year,
    // seeded from graduationYear. Its dismiss object and its cancel object both just call
    // cancelDialogs.
    if (uiState.value.isGraduationYearDialogShown) {
        val tempSelectedYear: MutableState<Int> = remember { mutableStateOf(absolventProfile.value.graduationYear ?: currentYear) }
        PickerDialog(
            title = stringResource(R.string.absolvents_choose_year),
            items = yearsList,
            selectedIndex = currentYear - tempSelectedYear.value,
            onItemSelected = TempGraduationYearSetter(currentYear, tempSelectedYear),
            onDismissRequest = CancelDialogsOnGraduationYearDismiss(viewModel),
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.absolvents_year_chosen_process),
                onClick = ConfirmGraduationYearAction(viewModel, tempSelectedYear)
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.common_cancel),
                onClick = CancelDialogsOnGraduationYearCancel(viewModel)
            )
        )
    }

    // Only horizontal padding is set here, because AbsolventsProfileEditProfileTab's LazyColumn
    // gives only vertical content padding. Without it the fields would touch the screen edges.
    Column(
        modifier = Modifier.padding(horizontal = AppDimensions.d16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
    ) {
        Text(
            text = stringResource(R.string.absolvents_about_you),
            style = CalvalorTypography.subtitle1Medium
        )
        // The saved prenominal degrees are sorted with DegreeOrderComparator and joined by
        // detailDegreesToTextWithComma. An empty result falls back to the select prompt. The click
        // hides the keyboard, if there is one, and then calls onDegreesClick(true, true).
        SelectionCard(
            onClick = HideKeyboardAndOpenPrenominalDegrees(keyboardController, onDegreesClick),
            leadingText = R.string.absolvents_before_name_degrees,
            value = degreesState.value.savedPrenominalDegrees.sortedWith(DegreeOrderComparator)
                .detailDegreesToTextWithComma().ifEmpty { stringResource(R.string.select) }
        )
        // The three name fields capitalise each word and share keyboardActionsDown. Each edit goes
        // to its own function object, and the shown text changes only when the profile state emits
        // the new value.
        CustomTextField(
            label = stringResource(R.string.absolvents_name),
            value = absolventProfile.value.name,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
            keyboardActions = keyboardActionsDown,
            onValueChange = ChangeNameReference(viewModel),
            paddingValues = PaddingValues()
        )
        CustomTextField(
            label = stringResource(R.string.absolvents_surname),
            value = absolventProfile.value.surname,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
            keyboardActions = keyboardActionsDown,
            onValueChange = ChangeSurnameReference(viewModel),
            paddingValues = PaddingValues()
        )
        CustomTextField(
            label = stringResource(R.string.absolvents_birthname),
            value = absolventProfile.value.birthname,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
            keyboardActions = keyboardActionsDown,
            onValueChange = ChangeBirthnameReference(viewModel),
            paddingValues = PaddingValues()
        )
        // This card works like the prenominal one, but it shows the saved postnominal degrees and
        // its click calls onDegreesClick(false, true).
        SelectionCard(
            onClick = HideKeyboardAndOpenPostnominalDegrees(keyboardController, onDegreesClick),
            leadingText = R.string.absolvents_after_name_degrees,
            value = degreesState.value.savedPostnominalDegrees.sortedWith(DegreeOrderComparator)
                .detailDegreesToTextWithComma().ifEmpty { stringResource(R.string.select) }
        )
        // A null birth year shows the select prompt instead of a number.
        SelectionCard(
            onClick = OpenBirthYearDialogAction(viewModel),
            leadingText = R.string.absolvents_birthday,
            value = absolventProfile.value.birthYear?.toString() ?: stringResource(R.string.select)
        )

        Spacer(modifier = Modifier.height(AppDimensions.d16))
        Text(
            text = stringResource(R.string.absolvents_study_info),
            style = CalvalorTypography.subtitle1Medium
        )
        // A null graduation year also shows the select prompt. This card's click object is
        // separate from the birth-year card's.
        SelectionCard(
            onClick = GraduationYearDialogAction(viewModel),
            leadingText = R.string.absolvents_graduation_year,
            value = absolventProfile.value.graduationYear?.toString() ?: stringResource(R.string.select)
        )
        // The chip content comes from FacultyChips, built from the UI state and the profile. The
        // row scrolls horizontally inside the vertical column.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.d8),
            content = FacultyChips(uiState, absolventProfile, viewModel)
        )
        // No keyboardOptions are passed here, so this field keeps CustomTextField's default
        // keyboard, unlike the name fields.
        CustomTextField(
            label = stringResource(R.string.absolvents_field_of_study),
            value = absolventProfile.value.fieldOfStudy,
            keyboardActions = keyboardActionsDown,
            onValueChange = FieldOfStudyChanger(viewModel),
            paddingValues = PaddingValues()
        )

        Spacer(modifier = Modifier.height(AppDimensions.d16))
        Text(
            text = stringResource(R.string.absolvents_login_details),
            style = CalvalorTypography.subtitle1Medium
        )
        // readOnly keeps the email from being edited here. This profile email is the value
        // AbsolventsProfileEditProfileTab reads when it navigates to login after a password reset.
        CustomTextField(
            label = stringResource(R.string.absolvents_email),
            value = absolventProfile.value.email,
            onValueChange = EmailChanger(viewModel),
            paddingValues = PaddingValues(),
            readOnly = true
        )
        // The button goes through PasswordResetAction. AbsolventsProfileEditProfileTab shows the
        // confirmation dialog while showResetPasswordDialog is true and handles the navigation
        // that follows.
        TextButton(onClick = PasswordResetAction(viewModel)) {
            Text(
                text = stringResource(R.string.absolvents_profile_password_reset),
                color = colorResource(R.color.colorPrimary)
            )
        }
    }
}
