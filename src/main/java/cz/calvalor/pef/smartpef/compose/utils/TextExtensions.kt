package cz.calvalor.pef.smartpef.compose.utils

import android.text.util.Linkify
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity
import me.saket.bettermovementmethod.BetterLinkMovementMethod

fun TextView.setHTML(text: String) {
    // Installs the link movement method first; the links themselves are added again after setText,
    // because setText replaces the text.
    BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, this)
        .setOnLinkClickListener { _, url ->
            // open the url in the in-app web view and consume the click
            SmartPEFApplication.appContext!!.startActivity(
                WebViewActivity.createIntent(
                    context = SmartPEFApplication.appContext!!,
                    url = url
                )
            )
            // Returning true consumes the click, so only the in-app web view opens the URL.
            true
        }

    this.setText(text)

    val linkColor = ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.textHtmlLink)
    this.setLinkTextColor(linkColor)

    Linkify.addLinks(this, Linkify.WEB_URLS)
}
