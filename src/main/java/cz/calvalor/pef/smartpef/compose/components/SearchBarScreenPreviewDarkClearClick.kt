/*
 * Defines a file-private singleton no-argument callback whose invoke is empty, returning Unit
 * without side effects.
 */
package cz.calvalor.pef.smartpef.compose.components

private object SearchBarScreenPreviewDarkClearClick : () -> Unit {
    override fun invoke() {

    }
}
