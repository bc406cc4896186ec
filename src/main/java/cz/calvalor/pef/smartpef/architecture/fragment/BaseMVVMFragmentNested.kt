/*
 * Fragment base where subclasses provide the ViewModel themselves instead of by class.
 */
package cz.calvalor.pef.smartpef.architecture.fragment

import androidx.lifecycle.ViewModel

abstract class BaseMVVMFragmentNested<VM : ViewModel> : BaseFragment() {

    protected abstract val viewModel: VM

}
