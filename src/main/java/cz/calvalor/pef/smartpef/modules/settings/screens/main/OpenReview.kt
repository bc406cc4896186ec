/*
 * Launches the injected review intent when invoked. If no installed activity can handle it, it
 * opens the store listing's web page through a generic view intent instead.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal class OpenReview(
    private val context: Context,
    private val reviewIntent: Intent
) : () -> Unit {
    override fun invoke() {
        try {
            context.startActivity(reviewIntent)
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=cz.calvalor.mymendelu")
                )
            )
        }
    }
}
