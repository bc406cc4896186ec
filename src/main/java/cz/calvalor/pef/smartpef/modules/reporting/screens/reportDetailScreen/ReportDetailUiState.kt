/*
 * Holds the report detail screen's immutable state: loading and error flags, login status (null
 * until checked), the fetched report and its decoded images.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen

import android.graphics.Bitmap
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse

data class ReportDetailUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isUserLoggedIn: Boolean? = null,
    val report: ReportResponse? = null,
    val images: List<Bitmap> = listOf()
)
