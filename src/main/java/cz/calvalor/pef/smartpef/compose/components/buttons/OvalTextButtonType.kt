/*
 * Lists the two visual styles OvalTextButton can draw.
 */
package cz.calvalor.pef.smartpef.compose.components.buttons

sealed class OvalTextButtonType {
    object Filled: OvalTextButtonType()
    object WithBorder: OvalTextButtonType()
}
