/*
 * Click callback whose invoke does nothing when the button fires.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

internal object PreviewPrimaryClick : () -> Unit {
    override fun invoke() {
        // preview no-op
    }
}
