/*
 * Immutable screen state whose snackbar flag starts false until updated.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.support

data class SupportScreenUiState(
    val showSnackbar: Boolean = false
)
