/*
 * Singleton action that ignores each call and returns Unit immediately.
 */
package cz.calvalor.pef.smartpef.compose.components

internal object SearchBarNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
