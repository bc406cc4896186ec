/*
 * Singleton dismiss callback that does nothing each time it is invoked.
 */
package cz.calvalor.pef.smartpef.compose.components

internal object SearchBarNoOpDismiss : () -> Unit {
    override fun invoke() = Unit
}
