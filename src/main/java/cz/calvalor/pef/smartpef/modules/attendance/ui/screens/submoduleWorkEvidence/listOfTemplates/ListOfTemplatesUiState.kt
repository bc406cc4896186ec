/*
 * Describes one snapshot of the templates list screen as immutable data, with defaults that form
 * the initial state.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates

import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

/**
 * A null dayTemplates means no list has been set, which is not the same as an empty list of
 * templates.
 */
data class ListOfTemplatesUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val dayTemplates: List<DayTemplateEntity>? = null,
    val snackbarText: String = "",
    val showSnackbar: Boolean = false,

)
