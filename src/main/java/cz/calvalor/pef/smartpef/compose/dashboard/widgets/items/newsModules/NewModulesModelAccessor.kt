/*
 * Contract exposing a NewModulesViewModel together with the FragmentActivity that scopes it.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules

import androidx.fragment.app.FragmentActivity

interface NewModulesModelAccessor {
    var viewModel: NewModulesViewModel
    val activity: FragmentActivity
}
