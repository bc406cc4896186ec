/*
 * Secondary click callback; invoking it has no effect at all.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

internal object PreviewSecondaryClick : () -> Unit {
    override fun invoke() {
        // preview no-op
    }
}
