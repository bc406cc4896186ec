/*
 * Shows the view model's modules as a horizontally scrolling row of cards; each card passes its
 * module and the context to ModulesBaseClass.startActivity on click.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.components.categori

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import cz.calvalor.pef.smartpef.compose.components.dashboard.DashboardModuleCard
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DashboardCategories(viewModel:DashboardActivityViewModel){
    // The context is read during composition so the click lambdas, which run later outside
    // composition, can still pass it on.
    val context = LocalContext.current
    // Collecting the StateFlow makes this composable recompose on each emission, keeping the
    // cards' message flag current.
    val state = viewModel.state.collectAsState()

    // Disable the overscroll effect for the horizontal module list
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyRow(
            contentPadding = PaddingValues(
                start = AppDimensions.d16,
                top = AppDimensions.d16,
                end = AppDimensions.d16,
                bottom = 0.dp
            ),
            reverseLayout = false
        )
        {
            // getModules() is called again on every recomposition, and every card receives the
            // same hasNewMessages value rather than one per module.
            items(viewModel.getModules()) { module ->

                DashboardModuleCard(onClick = {
                    ModulesBaseClass.startActivity(module, context)
                }, module = module, hasNewMessage = state.value.hasNewMessages)
            }
        }
    }
}
