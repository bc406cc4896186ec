/*
 * Bundles a button's label, click handler and enabled flag, which defaults to true.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.utils

data class DialogButtonConfig(
    val text: String,
    val enabled: Boolean = true,
    val onClick: () -> Unit
)
