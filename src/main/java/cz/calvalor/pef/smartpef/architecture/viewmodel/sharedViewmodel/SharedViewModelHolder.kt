/*
 * Holds a shared ViewModel through a weak reference, which starts empty and never keeps the
 * ViewModel alive by itself.
 */
package cz.calvalor.pef.smartpef.architecture.viewmodel.sharedViewmodel

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

class SharedViewModelHolder<T : ViewModel> {

    var sharedViewModelReference: WeakReference<T> = WeakReference(null)
}
