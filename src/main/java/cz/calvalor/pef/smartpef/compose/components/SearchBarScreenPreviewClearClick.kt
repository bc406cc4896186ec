/*
 * Defines a file-private singleton no-argument callback that performs no action when invoked.
 */
package cz.calvalor.pef.smartpef.compose.components

private object SearchBarScreenPreviewClearClick : () -> Unit {
    override fun invoke() {

    }
}
