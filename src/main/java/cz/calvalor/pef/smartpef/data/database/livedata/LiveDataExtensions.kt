package cz.calvalor.pef.smartpef.data.database.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData extension that behaves like observe, but only triggers one time and then stops watching.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Removal comes after delivery, so exactly one value is passed on, possibly one
            // LiveData already held.
            removeObserver(this)
        }
    })
}
