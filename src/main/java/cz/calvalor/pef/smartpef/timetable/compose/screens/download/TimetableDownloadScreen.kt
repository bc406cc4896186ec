/*
 * Shows the details a timetable download will use and starts the download once the user confirms
 * them. The outer screen collects the view model's state, triggers one load, and wraps everything
 * in a back-arrow scaffold with an error dialog. The state composable picks either a loading
 * placeholder or the content. The content renders three tappable info cards and a confirm button
 * that hands an activity-result launcher to the view model. The launcher's result either navigates
 * onward or sets the view model's error flag, which the outer screen reads to show the dialog.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.download

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.IconButton
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.loadImagePainter
import cz.calvalor.pef.smartpef.modules.timetable.communication.models.TimetableFaculty
import cz.calvalor.pef.smartpef.modules.timetable.extensions.getIconFromAudience
import cz.calvalor.pef.smartpef.modules.timetable.extensions.getStringFromAudience
import cz.calvalor.pef.smartpef.modules.timetable.screens.download.TimetableDownloadViewModel
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.screens.download.components.TimetableInfoCard

@Composable
fun TimetableDownloadScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableDownloadViewModel = hiltViewModel()
) {
    // Reading uiState.value below subscribes this composable, so every new state emission
    // recomposes the screen.
    val uiState = viewModel.state.collectAsState()
    // The constant Unit key runs load once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    BackArrowScreen(
        title = stringResource(id = R.string.add_timetable),
        disableScroll = true,
        onBackClick = navigation::navigateBack
    ) {
        TimetableDownloadStates(uiState.value, viewModel, navigation)
        // The dialog depends only on isErrorDialogShown. Both the confirm button and dismissal
        // clear that flag, so it stays open until the view model state changes.
        if (uiState.value.isErrorDialogShown) {
            AlertDialog(
                title = stringResource(id = R.string.timetable_download_error_title),
                message = stringResource(id = R.string.timetable_download_error_message),
                primaryButton = DialogButtonConfig(
                    text = stringResource(id = R.string.study_submit),
                    onClick = { viewModel.changeErrorDialogVisibility(false) }
                ),
                onDismissRequest = { viewModel.changeErrorDialogVisibility(false) },
                type = AlertDialogType.CONFIRMATION,
            )
        }
    }
}

@Composable
fun TimetableDownloadStates(
    uiState: TimetableDownloadUiState,
    viewModel: TimetableDownloadViewModel,
    navigation: ITimetableNavigationRouter
) {
    // There is no else branch. When loading is finished but any of audience, faculty or uid is
    // still null, nothing is drawn inside the scaffold. For example, isLoading false with uid null
    // leaves the body blank.
    when {
        uiState.isLoading -> {
            LoadingPlaceholder()
        }
        // Passing these values as non-null relies on smart casts. That only compiles because the
        // state's properties are stable read-only values.
        uiState.audience != null && uiState.faculty != null && uiState.uid != null -> {
            TimetableDownloadContent(
                audience = uiState.audience,
                faculty = uiState.faculty,
                viewModel = viewModel,
                navigation = navigation,
                uid = uiState.uid
            )
        }
    }
}

@Composable
fun TimetableDownloadContent(
    audience: String,
    faculty: TimetableFaculty,
    viewModel: TimetableDownloadViewModel,
    navigation: ITimetableNavigationRouter,
    uid: String
) {
    // The launcher is registered during composition and remembered across recompositions. That is
    // why it is created here rather than inside the click handler.
    val openWeb = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any result other than RESULT_OK shows the error dialog, including a cancellation when
        // the user backs out of the launched activity.
        if(it.resultCode == Activity.RESULT_OK) {
            navigation.navigateToDownloadWasSuccessful()
        } else {
            viewModel.changeErrorDialogVisibility(true)
        }
    }
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image, hint text and all three cards share one lazy item, so they scroll as a single
        // block.
        item {
            Spacer(modifier = Modifier.height(AppDimensions.d16))
            Image(
                painter = painterResource(id = R.drawable.im_timetable_download),
                contentDescription = "",
                alignment = Alignment.Center
            )
            Spacer(modifier = Modifier.height(AppDimensions.d32))

            Text(
                text = stringResource(id = R.string.timetable_check_your_info),
                style = AppTheme.typography.body2,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = AppDimensions.d32)
            )
            Spacer(modifier = Modifier.height(AppDimensions.d32))

            Column(
                modifier = Modifier
                    .padding(horizontal = AppDimensions.d16),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.d12),
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping any of the three cards navigates back to the step where that value is
                // chosen, always passing true to the router.
                TimetableInfoCard(
                    title = stringResource(id = audience.getStringFromAudience()),
                    description = stringResource(id = R.string.group),
                    icon = audience.getIconFromAudience(),
                    onclick = { navigation.navigateToTimetableFirstChoice(true) }
                )
                // Czech localization shows nameCz and every other locale shows nameEn. The image
                // uses imageUrlDark in dark theme and imageUrl otherwise. A null URL becomes an
                // empty string, and pef_symbol serves as both placeholder and error image.
                TimetableInfoCard(
                    title = if (LocalizationUtils.isCzechLocalization()) faculty.nameCz else faculty.nameEn,
                    description = stringResource(id = R.string.faculty),
                    painter = loadImagePainter(
                        url = (if (!isSystemInDarkTheme()) faculty.imageUrl else faculty.imageUrlDark) ?: "",
                        errorRes = R.drawable.pef_symbol,
                        placeholderRes = R.drawable.pef_symbol
                    ),
                    onclick = { navigation.navigateToTimetableFaculties(true) }
                )
                TimetableInfoCard(
                    title = uid,
                    description = stringResource(id = R.string.identification_number),
                    icon = R.drawable.ic_user,
                    onclick = { navigation.navigateToTimetableUid(true) }
                )
            }
        }
        item {
            Spacer(modifier = Modifier.height(AppDimensions.d16))
            // Confirming passes the launcher to downloadSchedule, so whatever activity the view
            // model starts reports back through the result callback above. That callback then
            // decides between the success route and the error dialog.
            IconButton(
                text = stringResource(id = R.string.everything_is_allright),
                elevation = ButtonDefaults.elevation(AppDimensions.d0),
                icon = R.drawable.ic_check,
                onclick = { viewModel.downloadSchedule(openWeb) }
            )
            Spacer(modifier = Modifier.height(AppDimensions.d16))

        }
    }
}
