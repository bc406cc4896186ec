/*
 * Hides the soft keyboard through InputMethodManager using a view's window token; the Activity
 * form uses the focused view, or a new unattached View when nothing has focus.
 */
@file:JvmName("NavigationRouterImplKt")

package cz.calvalor.pef.smartpef.compose.navigation

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}
