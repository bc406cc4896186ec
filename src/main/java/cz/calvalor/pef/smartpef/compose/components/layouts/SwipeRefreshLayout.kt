/*
 * Wraps the accompanist SwipeRefresh to give screens app defaults for trigger distance, indicator
 * padding and indicator color, and otherwise forwards every argument unchanged. The caller owns
 * the SwipeRefreshState and sets its refreshing flag. onRefresh is only a callback handed through
 * to SwipeRefresh, which calls it when the user pulls far enough.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * contentColor is read only by the default indicator lambda, which captures it. contentColor is
 * not passed on to SwipeRefresh, so a caller that supplies its own indicator must apply any color
 * itself.
 */
@Composable
fun SwipeRefreshLayout(
    state: SwipeRefreshState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    swipeEnabled: Boolean = true,
    refreshTriggerDistance: Dp = AppDimensions.D80,
    indicatorAlignment: Alignment = Alignment.TopCenter,
    indicatorPadding: PaddingValues = PaddingValues(AppDimensions.D0),
    contentColor: Color = colorResource(id = R.color.colorPrimary),
    indicator: @Composable (state: SwipeRefreshState, refreshTriggerDistance: Dp) -> Unit = { swipeRefreshState, trigger ->
        SwipeRefreshIndicator(
            state = swipeRefreshState,
            refreshTriggerDistance = trigger,
            contentColor = contentColor
        )
    },
    clipIndicatorToPadding : Boolean = true,
    content: @Composable () -> Unit

) = SwipeRefresh(
    state = state,
    onRefresh = onRefresh,
    modifier = modifier,
    swipeEnabled = swipeEnabled,
    refreshTriggerDistance = refreshTriggerDistance,
    indicatorAlignment = indicatorAlignment,
    indicatorPadding = indicatorPadding,
    indicator = indicator,
    clipIndicatorToPadding = clipIndicatorToPadding,
    content = content
)
