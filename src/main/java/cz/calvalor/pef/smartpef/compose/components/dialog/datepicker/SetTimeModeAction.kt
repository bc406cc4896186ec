/*
 * A no-argument callable that switches the shared picker mode state to time, whatever mode was
 * active before.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.PickerMode

internal class SetTimeModeAction(
    private val currentMode: MutableState<PickerMode>,
) : () -> Unit {
    override fun invoke() {
        currentMode.value = PickerMode.TIME
    }
}
