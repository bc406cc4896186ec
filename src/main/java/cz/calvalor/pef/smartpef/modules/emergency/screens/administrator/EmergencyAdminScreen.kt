/*
 * Shows the administrator's emergency screen: a two-tab view of current and past emergency
 * messages under a back-arrow header. Its state comes from EmergencyAdminViewModel and is
 * collected as Compose state. A tab click goes to the view model's updateIndex, and the tab shown
 * follows the tabIndex it publishes back. On entry the screen reads an optional emergency_id extra
 * from the hosting activity's intent and passes it to the view model as the item to highlight.
 * Both message lists get the same state and callbacks; back leads to the start route and a message
 * opens the admin map.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumNoColor
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.navigation.IEmergencyNavigationRouter
import cz.calvalor.pef.smartpef.modules.settings.screens.language.findActivity

/**
 * The view model defaults to the Hilt-provided instance, so callers normally pass only the
 * navigation router.
 */
@Composable
fun EmergencyAdminScreen(
    navigation: IEmergencyNavigationRouter,
    viewModel: EmergencyAdminViewModel = hiltViewModel()
) {
    // This scope is remembered across recompositions, so using it as the LaunchedEffect key below
    // makes that effect run once while the screen stays in composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // This can be null when no activity wraps the context, and the extra lookup then falls back to
    // -1.
    val activity = context.findActivity()
    // This value is local to one composition pass; the effect assigns it only to hand the parsed
    // id to the view model.
    var messageId: Long = 0
    val state = viewModel.state.collectAsState()

    // The order matters: index 0 is the current tab and 1 the past tab, matching the when branches
    // below and the view model's tabIndex.
    val tabs = listOf(
        stringResource(id = R.string.emergency_current_tab),
        stringResource(id = R.string.emergency_past_tab)
    )

    LaunchedEffect(coroutineScope) {
        // emergency to highlight when the screen was opened with one, -1 otherwise
        messageId = activity?.intent?.getStringExtra("emergency_id")?.toLong() ?: -1L

        viewModel.setHighlightItem(messageId)
    }

    BackArrowScreen(
        stringResource(id = R.string.emergency_screen_admin_title),
        // the message lists scroll by themselves
        disableScroll = true,
        onBackClick = {
            navigation.navigateToStart()
        }
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.d16)) {
            // tabIndex must stay within the tabs' indices, 0 or 1, because the indicator looks up
            // tabPositions with it.
            TabRow(
                selectedTabIndex = state.value.tabIndex,
                modifier = Modifier.padding(bottom = AppDimensions.d16),
                backgroundColor = Color.Transparent,
                contentColor = colorResource(R.color.colorPrimary),
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[state.value.tabIndex]),
                        height = AppDimensions.d2,
                        color = colorResource(R.color.colorPrimary)
                    )
                },
                divider = {}
            ) {
                // A click only reports the index; the tab appears selected once the view model
                // emits a state with that tabIndex.
                tabs.forEachIndexed { index, title ->
                    Tab(selected = state.value.tabIndex == index,
                        onClick = {
                            viewModel.updateIndex(index)
                        },
                        text = {
                            Text(
                                text = title,
                                style = calvalorTypography.captionMediumNoColor,
                            )
                        },
                        unselectedContentColor = colorResource(id = R.color.textMain)
                    )
                }
            }

            // The two branches differ only in isCurrent: true lists current emergencies, false
            // lists past ones. Any other index shows no list.
            when (state.value.tabIndex) {
                // current emergencies
                0 -> {
                    // Both branches pass the view model's methods and the router as function
                    // references. The highlighted id comes from the shared state, so the highlight
                    // set on entry reaches whichever tab is open.
                    EmergencyMessages(
                        isCurrent = true,
                        viewModel::getDateName,
                        viewModel::refresh,
                        state.value,
                        navigation::navigateToAdminMap,
                        state.value.highlightedItemId,
                        viewModel::onHighlightItemScrollCompleted
                    )
                }

                // past emergencies
                1 -> {
                    EmergencyMessages(
                        isCurrent = false,
                        viewModel::getDateName,
                        viewModel::refresh,
                        state.value,
                        navigation::navigateToAdminMap,
                        state.value.highlightedItemId,
                        viewModel::onHighlightItemScrollCompleted
                    )
                }
            }
        }
    }

}
