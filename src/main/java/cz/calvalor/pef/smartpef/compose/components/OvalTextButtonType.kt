/*
 * Sealed variants selecting OvalTextButton styling: Filled or WithBorder.
 */
package cz.calvalor.pef.smartpef.compose.components

sealed class OvalTextButtonType {
    object Filled: OvalTextButtonType()
    object WithBorder: OvalTextButtonType()
}
