/*
 * Defines a file-private singleton callback taking a String, which it ignores, returning Unit
 * without side effects.
 */
package cz.calvalor.pef.smartpef.compose.components

private object SearchBarScreenPreviewDarkSearchTextChanged : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
