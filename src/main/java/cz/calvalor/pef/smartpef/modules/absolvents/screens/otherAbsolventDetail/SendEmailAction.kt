/*
 * Launches a send intent that is pre-addressed to the absolvent's email from the UI state, so the
 * user can compose a message.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

internal class SendEmailAction(private val context: Context, private val uiState: OtherAbsolventDetailUiState): () -> Unit  {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SEND)
        // A new task lets the activity start from a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Email content type narrows which apps can handle the intent.
        intent.type = "vnd.android.cursor.item/email"
        // EXTRA_EMAIL expects an array of recipients, here only one.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(uiState.email))

        ContextCompat.startActivity(context, intent, null)
    }
}
