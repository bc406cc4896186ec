/*
 * Shows one report by id, drawing whatever the detail view model's state holds at the moment. The
 * screen starts the load itself. The state flow then drives three branches: the report with its
 * photos once it is present, a retry button on error, and a placeholder otherwise. The back arrow
 * hands control to the reporting router. The title changes from a generic detail text to the
 * report type's name as soon as the report arrives.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.reportDetailScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.ErrorButtonPlaceHolder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.reporting.navigation.IReportingNavigationRouter
import cz.calvalor.pef.smartpef.modules.reporting.screens.components.ReportDetailInformationComponent
import cz.calvalor.pef.smartpef.modules.reporting.screens.components.ReportDetailStateComponent

/**
 * One report: its state card, its details and the photos sent with it.
 */
@Composable
fun ReportDetailScreen(
    navigation: IReportingNavigationRouter,
    reportId: Long,
    viewModel: ReportDetailViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each new state, so every branch below reads the
    // latest value.
    val uiState by viewModel.state.collectAsState()

    // Keyed on reportId, the fetch runs once when the screen enters and again only if a different
    // id arrives, not on each recomposition.
    LaunchedEffect(reportId) {
        viewModel.fetchReportById(reportId)
    }

    val report = uiState.report
    BackArrowScreen(
        title = stringResource(
            if (report != null) ReportType.getTypeTextByBackendType(report.type) else R.string.reporting_detail_section_detail
        ),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() }
    ) {
        // The report is checked before the error flag, so a report already on screen stays there
        // even if a later fetch sets isError.
        if (report != null) {
            LazyColumn(
                contentPadding = PaddingValues(AppDimensions.d16),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.d16)
            ) {
                item { ReportDetailStateComponent(report) }
                item { ReportDetailInformationComponent(report) }
                item {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(AppDimensions.d8)
                    ) {
                        // Photos appear in the order the state gives them, each cropped to fill a
                        // d120 square with d8 rounded corners. An empty list leaves an empty row.
                        items(uiState.images) { image ->
                            Image(
                                bitmap = image.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(AppDimensions.d120)
                                    .clip(RoundedCornerShape(AppDimensions.d8)),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                // The photos are still being fetched.
                if (uiState.isLoading) {
                    item { CircularProgressIndicator(color = AppTheme.colors.iconAccentPrimary) }
                }
            }
        } else if (uiState.isError) {
            // Retry repeats the same fetch that the LaunchedEffect started, with the same id.
            ErrorButtonPlaceHolder(onErrorClick = { viewModel.fetchReportById(reportId) })
        } else {
            // Reached while the report is still null and no error is flagged, which includes the
            // first frame before the fetch starts.
            LoadingPlaceholder()
        }
    }
}
