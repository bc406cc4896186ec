package cz.calvalor.pef.smartpef.architecture.viewmodel.sharedViewmodel

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * Creates the view model of the current destination and registers it in this holder, so the
 * following steps of a flow read the same instance from sharedViewModelReference.
 */
@Composable
inline fun <reified T : ViewModel> SharedViewModelHolder<T>.createNewSharedViewModel(): T {
    val viewModel: T = hiltViewModel()
    sharedViewModelReference = WeakReference(viewModel)
    return viewModel
}
