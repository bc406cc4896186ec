/*
 * Shows dashboard modules in a horizontally swiped pager with four cards per page, and a row of
 * page dots below it when there is more than one page. The module list is split into pages, and
 * each page is drawn as a row of DashboardModuleCard sharing the width by weight. One remembered
 * pager state drives both the pager and which dot is highlighted. Tapping a card passes that
 * module and the current Context to ModulesBaseClass.startActivity, and hasNewMessage goes
 * unchanged to every card.
 */
package cz.calvalor.pef.smartpef.compose.components.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * Cards per page; it also sets the total row weight that the filler box makes up on a short page.
 */
private const val ITEMS_PER_PAGE = 4

@Composable
fun ModuleList(modules: List<DashboardModule>, hasNewMessage: Boolean = false) {
    val ctx = LocalContext.current
    // chunked makes lists of at most four, so 10 modules become pages of 4, 4 and 2; an empty list
    // gives zero pages, so nothing is drawn and no dots appear.
    val pages = modules.chunked(ITEMS_PER_PAGE)
    // The pager and the dot row read this same state, so the highlighted dot follows swipes.
    val pagerState = rememberPagerState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            count = pages.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            reverseLayout = false,
            itemSpacing = AppDimensions.D16,
            contentPadding = PaddingValues(
                horizontal = AppDimensions.D16,
                vertical = 0.dp
            )
        ) { page ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimensions.D16),
                verticalAlignment = Alignment.Top
            ) {
                val module = pages[page]

                module.forEach {
                    DashboardModuleCard(
                        onClick = { ModulesBaseClass.startActivity(it, ctx) },
                        modifier = Modifier.weight(1f),
                        module = it,
                        hasNewMessage = hasNewMessage
                    )
                }

                // Fill the empty slots so cards on a partial page keep their width
                if (module.size < ITEMS_PER_PAGE) {
                    // The weight equals the number of missing cards, so a page of 2 gets a filler
                    // of weight 2 and a total weight of 4, as on a full page.
                    Box(modifier = Modifier
                        .weight((ITEMS_PER_PAGE - module.size).toFloat())
                        .padding(end = AppDimensions.D16))
                }
            }
        }


        // With a single page the dots are left out.
        if (pages.size > 1) {
            Row(
                modifier = Modifier.padding(top = AppDimensions.D12),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                repeat(pages.size) {
                    // A dot is highlighted when its index matches the pager's current page.
                    val isSelected = pagerState.currentPage == it

                    Box(
                        modifier = Modifier
                            .padding(
                                horizontal = AppDimensions.D4
                            )
                            .size(AppDimensions.D8)
                            .clip(CircleShape)
                            .background(
                                if (isSelected) AppTheme.colors.iconAccentPrimary else Color.LightGray
                            )
                    )
                }
            }
        }
    }
}

/**
 * Three modules fit on one page, so the row gets a filler of weight 1 and no dots are shown.
 */
@ComponentPreview
@Composable
private fun ModuleListSinglePagePreview() {
    AppTheme {
        ModuleList(
            modules = listOf(ModulesBaseClass.newsModule, ModulesBaseClass.FAQModule, ModulesBaseClass.mapModule),
        )
    }
}
