/*
 * Holds one snapshot of the send-report form: typed message and place, chosen urgency, attached
 * photos, blank-field flags, and loading, error, dialog and snackbar status.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport

import android.graphics.Bitmap
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType

/**
 * Defaults describe an empty form with no flags raised; copy() is shallow, so copied states share
 * the same photos set.
 */
data class SendReportUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val isReportMessageBlank: Boolean = false,
    val isReportPlaceBlank: Boolean = false,
    val isSelectedUrgencyNull: Boolean = false,
    val reportType: ReportType? = null,
    val reportMessageText: String = "",
    val reportPlaceText: String = "",
    val isDialogShown: Boolean = false,
    val isSnackbarShown: Boolean = false,
    val selectedUrgency: String? = null,
    val photos: HashSet<Bitmap> = hashSetOf()
)
