/*
 * Four named alert dialog variants that callers select among.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.utils

enum class AlertDialogMultiType {
    CONFIRMATION_SAVE,
    SAVE_DELETE,
    DELETE,
    POPUP,
}
