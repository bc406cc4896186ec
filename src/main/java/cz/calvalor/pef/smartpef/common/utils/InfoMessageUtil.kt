/*
 * Shows a long toast; the resource overload looks up its text with context.getString and passes it
 * to the string overload, so both use one toast call.
 */
package cz.calvalor.pef.smartpef.common.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short messages to the user, shown as a toast.
 */
class InfoMessageUtil {
    companion object {
        fun showMessage(context: Context, message: String) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        fun showMessage(context: Context, @StringRes message: Int) {
            showMessage(context, context.getString(message))
        }
    }
}
