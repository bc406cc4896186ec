/*
 * Immutable snapshot of the profile-edit screen's state. It holds loading and error flags, the
 * visibility of each dialog and the snackbar, resource ids for their texts and icon, and the
 * degree and faculty lists.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsDegreeResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse

/**
 * A fresh instance starts with isLoading true and no dialog or snackbar shown. The snackbar ids
 * default to a saved-successfully message and a checked-checkbox icon, and the help and email ids
 * default to null.
 */
data class AbsolventsProfileEditUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val showSaveDialog: Boolean = false,
    val showResetPasswordDialog: Boolean = false,
    val updateSuccesfull: Boolean = false,
    @StringRes val snackBarMessage: Int = R.string.common_changes_saved_successfully,
    val showSnackBar: Boolean = false,
    @DrawableRes val snackBarIcon: Int = R.drawable.ic_checked_checkbox,
    val isBirthYearDialogShown: Boolean = false,
    val isGraduationYearDialogShown: Boolean = false,
    val birthYearMultiplicator: Int = 0,
    val graduationYearMultiplicator: Int = 0,
    val showHelpDialog: Boolean = false,
    @StringRes val helpDialogTitle: Int? = null,
    @StringRes val helpDialogText: Int? = null,
    @StringRes val emailError: Int? = null,
    val degrees: List<AbsolventsDegreeResponse> = emptyList(),
    val faculties: List<AbsolventsFacultyResponse> = emptyList(),
)
