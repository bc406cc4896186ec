/*
 * Fragment base exposing a fragment-scoped ViewModel of the constructor's class, created lazily on
 * first access without synchronization.
 */
package cz.calvalor.pef.smartpef.architecture.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

abstract class BaseMVVMFragment<VM : ViewModel>(val viewModelClass: Class<VM>) :
    BaseFragment() {

    val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(viewModelClass)
    }

}
