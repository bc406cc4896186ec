/*
 * Gives subclasses a view model of the class passed in, created on first access through a
 * ViewModelProvider scoped to this activity.
 */
package cz.calvalor.pef.smartpef.architecture.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseMVVMActivity<VM: ViewModel>(
    private val viewModelClass: Class<VM>
) : BaseActivity() {

    open val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(viewModelClass)
    }

}
