/*
 * Wraps a Flow so that it is collected only while the lifecycle is at least the given state,
 * STARTED by default. remember keeps the same wrapped flow across recompositions until the flow or
 * lifecycle changes.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> rememberFlowWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    state: Lifecycle.State = Lifecycle.State.STARTED
): Flow<T> {

    return remember(flow, lifecycle) {
        flow.flowWithLifecycle(
            lifecycle = lifecycle,
            minActiveState = state
        )
    }
}
