/*
 * Forwards the lifecycle owner's ON_RESUME and ON_PAUSE events to the two callbacks while this
 * composable is in composition, and ignores all other events.
 */
package cz.calvalor.pef.smartpef.modules.attendance.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ObserveLifecycleEvents(lifecycleOwner: LifecycleOwner, onResume: () -> Unit, onPause: () -> Unit){
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, or when lifecycleOwner changes and the effect
        // restarts, stops callbacks from an old owner.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
