/*
 * Selection callback that ignores every range pair passed to it.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

internal object DateRangePreviewSelection : (Pair<Long, Long>) -> Unit {
    override fun invoke(selection: Pair<Long, Long>) {
        // preview no-op
    }
}
