/*
 * Defines a file-private singleton String callback that discards its argument and performs no
 * action.
 */
package cz.calvalor.pef.smartpef.compose.components

private object SearchBarScreenPreviewSearchTextChanged : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
