/*
 * Immutable dashboard UI state, in which new messages are absent by default.
 */
package cz.calvalor.pef.smartpef.common.dashboard.compose

data class DashboardUiState(
    val hasNewMessages: Boolean = false
)
