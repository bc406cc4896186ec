package cz.calvalor.pef.smartpef.compose.components.layouts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

import kotlin.Pair

@Composable
fun rememberListStateWithReachedBottom(): Pair<LazyListState, Boolean> {
    val listState = rememberLazyListState()
    // Recomputed on scroll, but readers update only when the boolean flips; an empty list gives
    // false.
    val reachedBottom = remember { derivedStateOf {
        listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let {
            // The bottom counts as reached when the last visible item is the last one, unless it is the first item
            it.index != 0 && it.index == listState.layoutInfo.totalItemsCount -1
        } ?: false
    } }

    // Reading the value here recomposes the caller whenever the flag changes.
    return Pair(listState, reachedBottom.value)
}
