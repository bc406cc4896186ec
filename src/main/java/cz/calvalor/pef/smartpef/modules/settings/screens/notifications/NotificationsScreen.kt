/*
 * Shows the notification settings screen, where each notification row can be switched on or off.
 * The composable collects the view model's state and sorts its notification map by enum order. It
 * then emits one row per entry, leaving out backend notifications while no user is logged in. Taps
 * go back to the view model. A snackbar flag in the same state shows an error message, and the
 * flag is cleared either when the snackbar is dismissed or when its hide action is tapped.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.components.NotificationRow
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model.NotificationTypes

@Composable
fun NotificationScreen(
    navigation: ISettingsNavigationRouter,
    viewModel: NotificationViewModel = hiltViewModel()
) {
    // Delegating to collectAsState makes every new state emission recompose the screen with the
    // fresh values.
    val uiState by viewModel.state.collectAsState()

    // The string is resolved here, outside the effect, because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutine.
    val message = stringResource(id = R.string.study_something_went_wrong)
    // remember keeps one host across recompositions, so a snackbar that is showing is not lost
    // when the state updates.
    val state = remember { SnackbarHostState() }
    // The effect restarts whenever the flag changes. It returns early when the flag is false, so
    // only a switch to true shows the snackbar.
    LaunchedEffect(uiState.showSnackBar) {
        if (!uiState.showSnackBar) return@LaunchedEffect
        // showSnackbar suspends until the snackbar is closed. Resetting the flag on Dismissed lets
        // a later true value trigger the effect again.
        when (state.showSnackbar(message)) {
            SnackbarResult.Dismissed -> {
                viewModel.changeSnackBarState(state = false)
            }

            SnackbarResult.ActionPerformed -> {/* unused */
            }
        }
    }

    BackArrowScreen(
        title = stringResource(id = R.string.settings_dashboard_notifications_row),
        disableScroll = true,
        onBackClick = { navigation.navigateBack() },
        snackbarHost = {
            CustomSnackBarHost(
                hostState = state,
                message = message,
                icon = R.drawable.ic_close,
                action = {
                    Text(
                        text = stringResource(id = R.string.absolvents_profile_snackbar_hide),
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.d16)
                            .clickable {
                                // Clearing the flag changes the effect key, which cancels the
                                // running effect coroutine and, with it, the suspended
                                // showSnackbar call.
                                viewModel.changeSnackBarState(state = false)
                            },
                        style = calvalorTypography.confirm
                    )
                }
            )
        },
        content = {
            Spacer(modifier = Modifier.height(AppDimensions.d24))

            LazyColumn(
                contentPadding = PaddingValues(AppDimensions.d16),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
            ) {
                // Sorting by ordinal makes rows follow the declaration order of NotificationTypes,
                // whatever order the map holds. For example, entries stored as ordinal 1, then
                // ordinal 0 are shown as 0, then 1.
                uiState.notifications.toSortedMap(Comparator { first: NotificationTypes, second: NotificationTypes -> first.ordinal.compareTo(second.ordinal) }).values.forEach { notification ->
                    if (notification.isBackend && !uiState.isUserLoggedIn) return@forEach
                    item {
                        NotificationRow(
                            title = notification.title,
                            description = notification.description,
                            isChecked = viewModel.getNotificationIsEnabled(notification.topic),
                            onClick = {
                                viewModel.setNotification(
                                    notification = notification,
                                    notify = !viewModel.getNotificationIsEnabled(
                                        notification.topic
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    )
}
