/*
 * Shows the day templates of one employment contract as a scrollable list. While they load, it
 * shows a loading placeholder. When there are none, it shows an empty-state screen whose button
 * creates the first template. The screen collects the view model's state, asks it to load
 * templates for the contract's id, and drives a snackbar from a flag that is read on resume and
 * cleared on pause or dismissal. Every create or open action goes to the template detail screen,
 * and a templateId of -1 asks for a new template.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.utils.ObserveLifecycleEvents
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow

@Composable
fun ListOfTemplates(navigation: IAttendanceNavigationRouter, model: ListOfTemplatesViewModel = hiltViewModel(),  contract: MappedEmploymentContract) {
    // collectAsState turns the view model's state flow into Compose state, so each new state
    // recomposes the screen and re-keys the effects below.
    val uiState = model.state.collectAsState()

    val currentLifecycle = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the whole state value, so this effect restarts and calls getDayTemplates again
    // whenever any field of the state changes, not only on first composition.
    LaunchedEffect(uiState.value) {
        model.getDayTemplates(contract.idOfContract)
    }
    // Load the snackbar flag from the datastore and reset it again on the lifecycle callbacks
    ObserveLifecycleEvents(
        lifecycleOwner = currentLifecycle,
        onResume = { model.getShowSnackbarFromDatastore() },
        onPause = { model.setShowSnackBar(false) }
    )

    // Keyed on the flag, so the effect runs each time showSnackbar changes. showSnackbar suspends
    // until the snackbar is dismissed or its action is performed. Only a dismissal clears the
    // flag, and an action result leaves it set. The message passed here is empty, while the custom
    // host below is given snackbarText as its message.
    LaunchedEffect(uiState.value.showSnackbar) {
        if (uiState.value.showSnackbar) {
            val result = snackbarHostState.showSnackbar(
                message = ""
            )
            when (result) {
                SnackbarResult.Dismissed -> {
                    model.setShowSnackBar(false)
                }
                SnackbarResult.ActionPerformed -> {}
            }
        }
    }

    BackArrowScreen(
        title = stringResource(id = R.string.attendance_templates),
        drawFullScreenContent = true,
        onBackClick = {
            navigation.navigateBack()
        },
        floatingActionButton = {
            if (!uiState.value.isLoading && !uiState.value.isError && !uiState.value.dayTemplates.isNullOrEmpty()) {
                // The add button is shown only when loading has finished without an error and at
                // least one template exists. When the list is empty, the placeholder's button
                // offers creation instead, so the two never appear together.
                FloatingActionButton(
                    modifier = Modifier.offset(y = AppDimensions.D8),
                    onClick = { navigation.navigateToTemplateDetailScreen(templateId = -1,contract) },
                    backgroundColor = AppTheme.colors.iconAccentPrimary,
                    elevation = FloatingActionButtonDefaults.elevation(
                        defaultElevation = AppDimensions.D0
                    )
                ) {Icon(imageVector = Icons.Default.Add, contentDescription = "Add icon", tint = Color.Unspecified)}
            }
        },
        snackbarHost = {
            AttendanceCustomSnackBarHost(
                hostState = snackbarHostState,
                message = uiState.value.snackbarText,
                icon = R.drawable.ic_check,
                {},
                navigateToLogin = null,
                toggleIconColor = true
            )
        },
        bottomBar = {},
        content = {
            if (uiState.value.isLoading) LoadingPlaceholder()
            else if (uiState.value.dayTemplates.isNullOrEmpty()) PlaceHolderScreen(
                image = R.drawable.placeholder_empty_list,
                text = stringResource(id = R.string.attendance_templates_empty_text),
                title = null,
                buttonOnClick = { navigation.navigateToTemplateDetailScreen(-1,contract) },
                buttonText = stringResource(id = R.string.attendance_templates_empty_button)
            )
            else ListOfTemplatesContent(navigation, uiState.value.dayTemplates ?: listOf(),contract)
        },
    )
}

/**
 * Renders the non-empty template list, with each template becoming one tappable row that opens its
 * own detail screen for the same contract.
 */
@Composable
private fun ListOfTemplatesContent(router: IAttendanceNavigationRouter, list: List<DayTemplateEntity>, contract: MappedEmploymentContract) {

    LazyColumn(
        Modifier
            .padding(vertical = AppDimensions.D12, horizontal = AppDimensions.D16)
            .fillMaxSize()) {
        // Each template gets its own lazy item, so rows are composed only as they scroll into
        // view.
        list.forEach {
            item {
                InputRow(
                    title = it.name, leadingIcon = R.drawable.ic_document,
                    onClick = {
                        router.navigateToTemplateDetailScreen(it.templateId, contract)
                    },
                    paddingValues = PaddingValues(AppDimensions.D12),
                )
                // The spacer sits inside the same item as its row, so a gap follows every row,
                // including the last.
                Spacer(modifier = Modifier.height(AppDimensions.D12))
            }
        }
    }
}
