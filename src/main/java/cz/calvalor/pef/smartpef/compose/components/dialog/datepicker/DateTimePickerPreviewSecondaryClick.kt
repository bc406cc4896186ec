/*
 * A no-argument callback object; invoking it changes nothing and returns Unit.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

class DateTimePickerPreviewSecondaryClick : () -> Unit {
    override fun invoke() {
    }
}
