/*
 * Gives widget code access to the news view model and its host activity.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import androidx.fragment.app.FragmentActivity

interface NewsAccessor  {
    var viewModel: DashboardNewsViewModel
    val activity: FragmentActivity
}
