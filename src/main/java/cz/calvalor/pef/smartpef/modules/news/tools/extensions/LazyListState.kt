/*
 * Turns the scroll position of a lazy list or lazy grid into a top app bar elevation, using the
 * same rule for both.
 */
package cz.calvalor.pef.smartpef.modules.news.tools.extensions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.AppBarDefaults
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Elevation follows the scroll offset of the first item, capped at the top app bar elevation.
val LazyListState.elevation: Dp
    get() =
        if (this.firstVisibleItemIndex == 0) {
            // The pixel offset is read directly as dp, so 3 px gives 3.dp, and any offset past the
            // cap gives the cap.
            minOf(this.firstVisibleItemScrollOffset.toFloat().dp, AppBarDefaults.TopAppBarElevation)
        } else {
            AppBarDefaults.TopAppBarElevation
        }

@ExperimentalFoundationApi
val LazyGridState.elevation: Dp
    get() =
        if (this.firstVisibleItemIndex == 0) {
            minOf(this.firstVisibleItemScrollOffset.toFloat().dp, AppBarDefaults.TopAppBarElevation)
        } else {
            AppBarDefaults.TopAppBarElevation
        }
