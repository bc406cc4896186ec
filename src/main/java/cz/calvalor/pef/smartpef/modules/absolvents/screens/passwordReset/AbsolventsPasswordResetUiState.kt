/*
 * Immutable state the reset screen renders; the defaults mean an empty form with no dialog.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset

data class AbsolventsPasswordResetUiState (
    val errorText: Int? = null,
    val isError: Boolean = false,
    val isLoginDialogOpen: Boolean = false,
    val email: String = ""
)
