/*
 * A separate no-argument callback object whose invoke has no effect.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

class DateTimePickerPreviewPrimaryClick : () -> Unit {
    override fun invoke() {
    }
}
