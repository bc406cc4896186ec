/*
 * Shows tab pages in a horizontal pager over the app background colour, with one page for each
 * entry in content. Each page shows a loading placeholder while isLoading is true. Otherwise it
 * shows an error placeholder with a no-connection message and the reload callback when isError is
 * true, or else that page's own composable. Both flags apply to every page at once.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.tablayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder

@ExperimentalPagerApi
@Composable
fun TabsContent(
    pagerState: PagerState,
    content: List<@Composable () -> Unit>,
    isLoading: Boolean = false,
    isError: Boolean = false,
    reloadListDataIfErrorOnClick: (() -> Unit)? = null
) {
    HorizontalPager(
        count = content.size,
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.appBackground)),
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { page ->
        if (isLoading == false) {
            // isError is checked only once loading is over, so loading wins when both flags are
            // true.
            if (isError == true) {
                ErrorPlaceholder(
                    message = stringResource(id = R.string.no_connection_message),
                    buttonOnclick = reloadListDataIfErrorOnClick
                )
            } else {
                // The pager count is content.size, so page runs from 0 to content.size - 1 and
                // stays in range.
                content[page]()
            }
        } else {
            LoadingPlaceholder()
        }
    }
}
