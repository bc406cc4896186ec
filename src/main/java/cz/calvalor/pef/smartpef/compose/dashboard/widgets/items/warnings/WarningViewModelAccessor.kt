/*
 * Pairs a settable DashboardWarningViewModel with a read-only FragmentActivity for implementers.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings

import androidx.fragment.app.FragmentActivity

interface WarningViewModelAccessor {
    var viewModel: DashboardWarningViewModel
    val activity: FragmentActivity
}
