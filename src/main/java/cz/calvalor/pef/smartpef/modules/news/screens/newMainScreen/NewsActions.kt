/*
 * Renders the news main screen's action buttons in a row, letting the UI state decide which
 * buttons appear and handing every click to the navigation router, so the composable holds no
 * state of its own.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newMainScreen

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

/**
 * Recomposes whenever uiState changes, so the search button appears or disappears as loading
 * finishes or fails.
 */
@Composable
fun NewScreenActions(
    uiState: NewsMainUiState,
    navigation: INewsNavigationRouter
) {
    Row {
        // Search is offered only once the news have loaded successfully
        if (uiState.isLoading().not() && uiState.isError().not()) {
            IconButton(
                onClick = {
                    navigation.navigateToSearch()
                },
                content = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                }
            )
        }
        // Settings stays reachable even while loading or after an error.
        IconButton(
            onClick = {
                navigation.navigateToNewsSettings()
            },
            content = {
                Icon(imageVector = Icons.Default.Settings, contentDescription = null)
            }
        )
    }
}
