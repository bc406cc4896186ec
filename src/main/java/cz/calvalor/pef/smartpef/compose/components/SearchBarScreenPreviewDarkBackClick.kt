/*
 * Defines a file-private singleton no-argument callback with an empty body, so calling it has no
 * effect.
 */
package cz.calvalor.pef.smartpef.compose.components

private object SearchBarScreenPreviewDarkBackClick : () -> Unit {
    override fun invoke() {

    }
}
