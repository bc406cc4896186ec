/*
 * Opens the absolvent's LinkedIn address from the UI state in a viewer app, cleaning the stored
 * text into a usable URL first.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

internal class OpenLinkedInAction(private val uiState: OtherAbsolventDetailUiState, private val context: Context) : () -> Unit {
    override fun invoke() {

        var url = uiState.linkedin
        // Line breaks are stripped so that text pasted across lines parses as one URI.
        url = url.replace("\n", "")

        // Links stored without a scheme are opened over https
        if (!(url.startsWith("https://", ignoreCase = true)) && !(url.startsWith("http://", ignoreCase = true))) {
            url = "https://$url"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ContextCompat.startActivity(context, intent, null)
    }
}
