/*
 * Holds the profile dashboard's loading, error, dialog and snackbar flags as one immutable value.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard

import cz.calvalor.pef.smartpef.R

/**
 * Starts in the loading state; the snackbar fields are drawable and string resource ids.
 */
data class AbsolventsProfileUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val showLogoutDialog: Boolean = false,
    val showChangesSavedSnackBar: Boolean = false,
    val snackBarIcon: Int = R.drawable.ic_checked_checkbox,
    val snackBarMessage: Int = R.string.common_changes_saved_successfully
)
