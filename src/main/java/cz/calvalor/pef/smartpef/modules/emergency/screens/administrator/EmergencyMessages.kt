/*
 * Shows the administrator's emergency reports as a loading placeholder, an error placeholder with
 * retry, or a list, depending on the UI state. EmergencyMessages picks either the current or the
 * past messages from the state and passes them to EmergencyMessagesContent. That function wraps a
 * lazy list in swipe-to-refresh. When a highlighted id is given, the list scrolls to that report
 * and pulses a translucent overlay on its card. After two seconds it invokes
 * onHighlightItemScrollCompleted. The past list is preceded by an explanatory banner.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.android.gms.maps.model.LatLng
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.ErrorButtonPlaceHolder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.components.EmergencyMessageCard
import cz.calvalor.pef.smartpef.modules.emergency.data.EmergencyReportResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EmergencyMessages(
    isCurrent: Boolean,
    calculateDate: (Long) -> Int,
    onRefresh: () -> Unit,
    uiState: EmergencyAdminUiState,
    onMapClick: (LatLng) -> Unit = {},
    highlightedItemId: Long? = null,
    onHighlightItemScrollCompleted: () -> Unit = {}
) {
    // Loading is checked first, so if both isLoading and isError are set, only the loading
    // placeholder appears.
    if (uiState.isLoading) {
        LoadingPlaceholder()
    } else if (uiState.isError) {
        ErrorButtonPlaceHolder(
            title = stringResource(R.string.study_something_went_wrong),
            onErrorClick = onRefresh,
            verticalArrangement = Arrangement.Top
        )
    } else {
        // The banner needs both the past tab and at least one past message; an empty past list
        // gets the InfoCard alone.
        if (!isCurrent && uiState.pastEmergencyMessages.isNotEmpty()) {
            PastEmergencyIndicator()
        }

        // The same isCurrent flag later becomes isIn24h on each card, so the tab choice also
        // drives how cards present themselves.
        val messages = if (isCurrent) uiState.currentEmergencyMessages else uiState.pastEmergencyMessages
        EmergencyMessagesContent(
            calculateDate = calculateDate,
            isCurrent = isCurrent,
            onRefresh = onRefresh,
            onMapClick = onMapClick,
            messages = messages,
            highlightedItemId = highlightedItemId,
            onHighlightItemScrollCompleted = onHighlightItemScrollCompleted
        )
    }
}

@Composable
fun EmergencyMessagesContent(
    calculateDate: (Long) -> Int,
    isCurrent: Boolean,
    onRefresh: () -> Unit,
    onMapClick: (LatLng) -> Unit = {},
    messages: List<EmergencyReportResponse>,
    highlightedItemId: Long? = null,
    onHighlightItemScrollCompleted: () -> Unit = {}
) {
    // The indicator follows this flag through rememberSwipeRefreshState; the refresh coroutine
    // resets it to false.
    var isRefreshing by remember { mutableStateOf(false) }
    val refreshState = rememberSwipeRefreshState(isRefreshing = isRefreshing)
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()

    SwipeRefresh(
        state = refreshState,
        onRefresh = {
            coroutineScope.launch {
                // onRefresh is a plain non-suspending lambda, so isRefreshing is reset as soon as
                // it returns, regardless of when new data arrives.
                onRefresh()
                isRefreshing = false
            }
        },
        modifier = Modifier.fillMaxSize()
    ) {
        // Scroll to the highlighted message, keep it highlighted for a while, then report completion
        LaunchedEffect(highlightedItemId) {
            // The effect is keyed on highlightedItemId, so a new id cancels any pending scroll or
            // delay and starts over; null does nothing.
            if (highlightedItemId == null) return@LaunchedEffect

            // If the id is not in the list shown on this tab, the effect returns early and
            // onHighlightItemScrollCompleted is not called.
            val index = messages.indexOfFirst { it.id == highlightedItemId }
            if (index == -1) return@LaunchedEffect

            // animateScrollToItem suspends until the scroll finishes, so the two-second delay
            // counts from when the item is in view.
            lazyListState.animateScrollToItem(index)
            // With a 500 ms tween reversing each time, 2000 ms covers two full fade-in and
            // fade-out cycles of the highlight.
            delay(2000)
            onHighlightItemScrollCompleted()
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D16)
        ) {
            // An empty list still renders a single InfoCard item inside the same LazyColumn, so
            // the refresh wrapper stays around it.
            if (messages.isEmpty()) {
                item {
                    InfoCard(
                        modifier = Modifier.padding(AppDimensions.D16).fillMaxWidth(),
                        title = stringResource(R.string.administrator_check_emergency_messages_header)
                    )
                }
            } else {
                // Items are keyed by report id, so remembered per-item state such as the highlight
                // transition stays with its report when the list changes; LazyColumn rejects
                // duplicate keys.
                itemsIndexed(
                    items = messages,
                    key = { _, response ->
                        response.id
                    }
                ) { _, emergencyMessage ->
                    val highlightModifier =
                        if (highlightedItemId != null && emergencyMessage.id == highlightedItemId) {
                            val highlightColor = colorResource(id = R.color.colorPrimary)
                            // Alpha goes linearly from 0 to 0.1 over 500 ms, then back, forever,
                            // while this item stays highlighted.
                            val animatedAlpha by rememberInfiniteTransition().animateFloat(
                                initialValue = 0f,
                                targetValue = 0.1f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(durationMillis = 500, easing = LinearEasing),
                                    repeatMode = RepeatMode.Reverse
                                )
                            )

                            // The overlay is drawn after drawContent, so it tints on top of the
                            // card rather than underneath it.
                            Modifier.drawWithContent {
                                drawContent()
                                drawRoundRect(
                                    color = highlightColor,
                                    cornerRadius = CornerRadius(41f, 41f),
                                    alpha = animatedAlpha
                                )
                            }
                        } else {
                            Modifier
                        }

                    // calculateDate turns the report's created value into the Int passed as
                    // dateName.
                    EmergencyMessageCard(
                        emergencyReport = emergencyMessage,
                        isIn24h = isCurrent,
                        onMapClick = onMapClick,
                        modifier = highlightModifier,
                        dateName = calculateDate(emergencyMessage.created)
                    )
                }
            }
        }
    }
}

/**
 * Draws a flat, full-width card with the past-messages notice, followed by 16 dp of vertical
 * space.
 */
@Composable
fun PastEmergencyIndicator() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(size = AppDimensions.D8),
        backgroundColor = colorResource(R.color.inputBackground),
        elevation = AppDimensions.D0,
        content = {
            Text(
                modifier = Modifier.padding(all = AppDimensions.D8).fillMaxWidth(),
                text = stringResource(R.string.administrator_check_emergency_past_messages),
                style = MaterialTheme.typography.body2,
                color = colorResource(R.color.colorOnSurface),
                textAlign = TextAlign.Justify
            )
        }
    )
    // The spacer and card are emitted as siblings into whatever layout encloses EmergencyMessages,
    // ahead of the refreshable list.
    Spacer(modifier = Modifier.height(height = AppDimensions.D16))
}
