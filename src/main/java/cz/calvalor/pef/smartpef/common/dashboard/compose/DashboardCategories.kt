/*
 * Draws a horizontally scrolling row of dashboard module cards, one for each entry that the view
 * model's getModules returns for the hosting activity. Clicking a card passes that entry and the
 * context to ModulesBaseClass.startActivity. Each card's new-message flag comes from the view
 * model's state flow.
 */
package cz.calvalor.pef.smartpef.common.dashboard.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import cz.calvalor.pef.smartpef.common.highlighting.ModulesBaseClass
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.compose.components.DashboardModuleCard

@Composable
fun DashboardCategories(
    viewModel: DashboardActivityViewModel,
) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition is not hosted in an AppCompatActivity.
    val activity  = LocalContext.current as AppCompatActivity
    val state = viewModel.state.collectAsState()

    // Providing null as the overscroll configuration turns off the overscroll effect inside the
    // row.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyRow(
            contentPadding = PaddingValues(start = Dimensions.D16, end = Dimensions.D16, top = Dimensions.D16)
        ) {
            val modules = viewModel.getModules(activity)

            // Every card reads the same hasNewMessages value, so a change in state updates all
            // visible cards together.
            items(modules) { module ->
                DashboardModuleCard(
                    onClick = {
                        ModulesBaseClass.startActivity(
                            moduleId = module,
                            context = context
                        )
                    },
                    moduleName = module,
                    hasNewMessages = state.value.hasNewMessages
                )
            }
        }
    }
}
