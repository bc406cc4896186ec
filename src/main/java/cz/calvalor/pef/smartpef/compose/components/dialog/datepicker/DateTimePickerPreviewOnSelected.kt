/*
 * A LocalDateTime callback object that ignores the value it receives.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import java.time.LocalDateTime

class DateTimePickerPreviewOnSelected : (LocalDateTime) -> Unit {
    override fun invoke(dateTime: LocalDateTime) {
    }
}
