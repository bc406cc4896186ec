/*
 * Drives the report form. The view model's state holds the texts, the urgency, the photos and the
 * validation flags, and the screen only renders them and passes edits on. The report type comes
 * from the state once it is set, and from the id until then. Sending goes through sendReport with
 * one success callback and one failure callback. A failure ends the loading state and raises a
 * flag that a LaunchedEffect turns into a snackbar, while enough successes store a flag and leave
 * for the main screen. The camera launcher adds photos, and tapping a photo removes it.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.components.textfields.CustomTextField
import cz.calvalor.pef.smartpef.compose.components.textfields.TextFieldRowError
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.reporting.data.enums.ReportEventUrgency
import cz.calvalor.pef.smartpef.modules.reporting.navigation.IReportingNavigationRouter
import cz.calvalor.pef.smartpef.modules.reporting.screens.components.ReportSeverityChip
import cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.components.AddPhotoComponent
import cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.components.PhotoCard

/**
 * Form for one report of the type with the given id (questionId, the FAQ question a report may
 * come from, is not sent): message, place, urgency and photos taken with the
 * camera. Blank fields are marked by the view model's check; after the report and all its photos
 * are sent, the main screen opens with a snackbar.
 */
@Composable
fun SendReportScreen(
    navigation: IReportingNavigationRouter,
    id: Int,
    questionId: Long? = -1,
    viewModel: SendReportViewModel = hiltViewModel()
) {
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // TakePicturePreview needs no input and returns a small preview Bitmap, or null when the user
    // backs out of the camera. Either result goes to addPhoto unchanged.
    val takePhoto = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) {
        viewModel.addPhoto(it)
    }
    // Falls back to fromId(id) so the title and texts have a type on the first frame, before
    // setReportType below updates the state.
    val reportType = uiState.reportType ?: ReportType.fromId(id)

    // Keyed on id, so the type is set once per id rather than on every recomposition.
    LaunchedEffect(id) {
        viewModel.setReportType(id)
    }

    // Keyed on the flag. Setting it to true restarts this effect, which shows the snackbar, waits
    // until it is dismissed and then clears the flag. Clearing it restarts the effect once more,
    // and that run does nothing. Without the reset, a second failure would leave the key unchanged
    // and no snackbar would show.
    LaunchedEffect(uiState.isSnackbarShown) {
        if (uiState.isSnackbarShown) {
            snackbarHostState.showSnackbar("")
            viewModel.setIsSnackbarShown(false)
        }
    }

    BackArrowScreen(
        title = stringResource(reportType.typeName),
        onBackClick = { navigation.navigateBack() },
        snackbarHost = {
            CustomSnackBarHost(
                hostState = snackbarHostState,
                message = stringResource(R.string.common_error_try_again),
                icon = R.drawable.ic_error_filled
            )
        },
        bottomBar = {
            CustomButton(
                modifier = Modifier.padding(horizontal = AppDimensions.d16),
                text = R.string.common_send,
                onClick = {
                    // sendReport calls onSuccess once per uploaded photo, so the screen is left
                    // only when the last one is done.
                    val photosToUpload = uiState.photos.size
                    var successes = 0
                    viewModel.sendReport(
                        onSuccess = {
                            successes++
                            if (successes >= photosToUpload) {
                                // Worked case: with three photos, onSuccess must run three times,
                                // and the third call brings successes to 3, sets the stored flag
                                // and leaves. With no photos the target is 0, so the first
                                // onSuccess call leaves at once. The target is taken at the tap,
                                // so photos added while sending do not change it, and each tap
                                // starts its own count.
                                viewModel.setDatastoreShowSnackbarQuestionDetail(true)
                                navigation.navigateBackAfterReporting(true)
                            }
                        },
                        onFailure = {
                            viewModel.setIsLoading(false)
                            viewModel.setIsSnackbarShown(true)
                        },
                        typeName = reportType.name,
                        context = context
                    )
                }
            )
        }
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)) {
            Text(
                text = stringResource(reportType.typeButtonMessage),
                color = AppTheme.colors.textHeading,
                style = AppTheme.typography.subtitle1Medium
            )
            // The message field grows from three to six lines. isReportMessageBlank both marks it
            // as an error and shows the required-field row below, so the two always agree.
            CustomTextField(
                label = stringResource(R.string.emergency_message_label),
                value = uiState.reportMessageText,
                onValueChange = viewModel::setReportMessage,
                paddingValues = PaddingValues(),
                singleLine = false,
                maxLines = 6,
                minLines = 3,
                isError = uiState.isReportMessageBlank,
                placeholder = stringResource(R.string.reporting_send_message_hint)
            )
            TextFieldRowError(isError = uiState.isReportMessageBlank, text = R.string.reporting_send_field_required)
            // The place field has its own blank flag, used both for the error outline and for the
            // required-field row below.
            CustomTextField(
                label = stringResource(R.string.common_place),
                value = uiState.reportPlaceText,
                onValueChange = viewModel::setReportPlace,
                paddingValues = PaddingValues(),
                isError = uiState.isReportPlaceBlank
            )
            TextFieldRowError(isError = uiState.isReportPlaceBlank, text = R.string.reporting_send_field_required)
            Text(
                text = stringResource(R.string.reporting_detail_urgency),
                color = AppTheme.colors.textHeading,
                style = AppTheme.typography.subtitle1Medium
            )
            // The two chips act as one choice. Each compares selectedUrgency with its own urgency
            // value, and both show the error together while no urgency is set.
            Row(horizontalArrangement = Arrangement.spacedBy(AppDimensions.d8)) {
                ReportSeverityChip(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.reporting_send_severity_normal),
                    onClick = { viewModel.updateSelectedUrgency(ReportEventUrgency.NormalUrgency.urgency) },
                    isChosen = uiState.selectedUrgency == ReportEventUrgency.NormalUrgency.urgency,
                    isError = uiState.isSelectedUrgencyNull
                )
                ReportSeverityChip(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.reporting_send_severity_high),
                    onClick = { viewModel.updateSelectedUrgency(ReportEventUrgency.HighUrgency.urgency) },
                    isChosen = uiState.selectedUrgency == ReportEventUrgency.HighUrgency.urgency,
                    isError = uiState.isSelectedUrgencyNull
                )
            }
            TextFieldRowError(isError = uiState.isSelectedUrgencyNull, text = R.string.reporting_send_field_required)
            Text(
                text = stringResource(R.string.reporting_send_photos),
                color = AppTheme.colors.textHeading,
                style = AppTheme.typography.subtitle1Medium
            )
            // Lists the current photos, each removed by a tap, and always ends with the add tile,
            // so the camera can still be opened when there are no photos.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimensions.d8)
            ) {
                items(uiState.photos.toList()) { photo ->
                    PhotoCard(photo = photo, onClick = { viewModel.removePhoto(photo) })
                }
                item {
                    // TakePicturePreview takes no input, so null is the only value passed to
                    // launch.
                    AddPhotoComponent(onClick = { takePhoto.launch(null) })
                }
            }
        }
    }
}
