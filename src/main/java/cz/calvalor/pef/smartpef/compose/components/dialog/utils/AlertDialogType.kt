/*
 * Five named alert dialog kinds that callers select among.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.utils

enum class AlertDialogType {
    CONFIRMATION,
    SAVE,
    CREATE_DELETE,
    DELETE,
    CANCEL
}
