/*
 * Immutable dashboard UI state; hasNewMessages defaults to false.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity

data class DashboardUiState(
    val hasNewMessages: Boolean = false
)
