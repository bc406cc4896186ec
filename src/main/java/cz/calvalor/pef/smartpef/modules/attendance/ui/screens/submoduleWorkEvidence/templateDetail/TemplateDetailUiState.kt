/*
 * Holds the whole state of the template detail screen as one immutable value: the loading and
 * error flags, the day template, code list and contract being edited, the pending action, dialog
 * and snackbar visibility, and a validity flag for each time field.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.local.TemplateDetailActionEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

/**
 * Defaults describe a screen that is still loading with nothing selected. The action is SAVE,
 * snackbarMessageId is 0, and every other flag starts false, so each time counts as invalid until
 * it is checked. Because this is a data class, copy builds a changed state and keeps all the other
 * fields.
 */
data class TemplateDetailUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,

    val isDialogShown: Boolean = false,
    val isNameError: Boolean = false,
    val dayTemplate: DayTemplateEntity? = null,
    val codeList: MappedCodeListWrapper? = null,
    val selectedContract: MappedEmploymentContract? = null,
    val action: TemplateDetailActionEnum = TemplateDetailActionEnum.SAVE,
    val isSnackbarShown: Boolean = false,

    val snackbarMessageId: Int = 0,

    val isSelectedStartTimeValid: Boolean = false,
    val isSelectedEndTimeValid: Boolean = false,
    val isSelectedBreakStartTimeValid: Boolean = false,
    val isSelectedBreakEndTimeValid: Boolean = false,
    val hasAttemptedValidation: Boolean = false,
    val hasBeenValidated: Boolean = false,
    val isAttendanceValid: Boolean = false, // Flag pro validaci docházky
    val isWorkTypeSelectionDialogShown: Boolean = false // Stav pro skrytí/zobrazení dialogu výběru kódu
)
