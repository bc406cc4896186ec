package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.runtime.Composable

// Empty content slot; renders nothing.
internal val emptyContent: @Composable () -> Unit = @Composable {
    // The bare Unit is only the lambda's result and emits no composable.
    Unit
}
