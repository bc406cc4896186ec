/*
 * Draws a Material tab row that stays in step with an accompanist pager. The selected tab and the
 * sliding indicator both read the shared PagerState, and tapping a tab animates the pager to that
 * page. Tabs are matched to pages only by list index, so the order of the NewTabItem list must
 * follow the pager's page order. Titles are looked up from string resource ids. Two preview
 * composables show the row with the reporting screen's two tab items.
 */
package cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.captionBold
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportingMainScreenTabItems
import kotlinx.coroutines.launch

//region Remove Divider
val customTabsDivider = @Composable { Divider(color = Color.Transparent) }
//endregion

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CustomTabs(tabs: List<NewTabItem>, pagerState: PagerState) {
    // The scope is tied to this composable's place in the composition, so a tab-click scroll
    // animation that is still running is cancelled when the row leaves. onClick cannot call the
    // suspending animateScrollToPage directly, which is why it launches into this scope.
    val coroutineScope = rememberCoroutineScope()

    // Because selectedTabIndex and each tab's selected flag read currentPage, a swipe in the pager
    // recomposes the row and moves the highlight without any click. For example, swiping to page 1
    // colors the second title with textAccentPositive and the first with textNormal.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = AppTheme.colors.backgroundDefault,
        tabs = {
            tabs.forEachIndexed { index, tabItem ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        Text(
                            text = stringResource(id = tabItem.title),
                            style = AppTheme.typography.captionBold
                        )
                    },
                    selectedContentColor = AppTheme.colors.textAccentPositive,
                    unselectedContentColor = AppTheme.colors.textNormal,
                )
            }
        },
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .pagerTabIndicatorOffset(pagerState, tabPositions)
                    .fillMaxWidth(0.20f),
                height = AppDimensions.d2,
                color = AppTheme.colors.textAccentPositive,
            )
        },
        // No divider below the tabs
        divider = {}
    )
}

/**
 * Uses the same layout as the dark-theme preview below, with a PagerState built directly at page 0
 * so the first tab shows as selected.
 */
@Composable
private fun CustomTabsPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                start = AppDimensions.d16,
                end = AppDimensions.d16,
                bottom = AppDimensions.d12
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CustomTabs(
                listOf(
                    ReportingMainScreenTabItems.inProcessReports,
                    ReportingMainScreenTabItems.solvedReports
                ), PagerState(currentPage = 0))
        }
    }
}

@Composable
@PreviewLightDark
private fun CustomTabsPreviewDark() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                start = AppDimensions.d16,
                end = AppDimensions.d16,
                bottom = AppDimensions.d12
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CustomTabs(
                listOf(
                    ReportingMainScreenTabItems.inProcessReports,
                    ReportingMainScreenTabItems.solvedReports
                ), PagerState(currentPage = 0))
        }
    }
}
