/*
 * Launches the injected app intent when invoked. If no installed activity can handle it, it opens
 * a fixed web page through a generic view intent instead.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class OpenInstagram(
    private val context: Context,
    private val instagramAppIntent: Intent
) : () -> Unit {
    override fun invoke() {
        try {
            context.startActivity(instagramAppIntent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/spatialhub.calvalor")
                )
            )
        }
    }
}
