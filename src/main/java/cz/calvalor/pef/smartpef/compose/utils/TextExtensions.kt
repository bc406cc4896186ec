/*
 * Renders HTML into a TextView with clickable links. A tapped URL opens in WebViewActivity, and
 * links are colored from the textHtmlLink resource. Bare web addresses in the text also become
 * links. The click handler is installed first, then the parsed HTML is set, then links are added
 * and the markup's own anchors are restored.
 */
package cz.calvalor.pef.smartpef.compose.utils

import android.text.Spannable
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity
import me.saket.bettermovementmethod.BetterLinkMovementMethod

fun TextView.setHTML(text: String) {
    BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, this)
        .setOnLinkClickListener { _, url ->
            // open the url in the in-app web view and consume the click
            SmartPEFApplication.appContext!!.startActivity(
                WebViewActivity.createIntent(
                    context = SmartPEFApplication.appContext!!,
                    url = url
                )
            )
            true
        }

    // LEGACY mode separates block-level elements with blank lines.
    val html = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    this.setText(html)

    // The color is resolved through the application context rather than the view's context.
    val linkColor = ContextCompat.getColor(SmartPEFApplication.appContext!!, R.color.textHtmlLink)
    this.setLinkTextColor(linkColor)

    // Turns bare web addresses in the displayed text into URL spans.
    Linkify.addLinks(this, Linkify.WEB_URLS)

    // Linkify drops existing URL spans, so the anchors from the markup are put back.
    (this.text as? Spannable)?.let { spannable ->
        html.getSpans(0, html.length, URLSpan::class.java).forEach { span ->
            spannable.setSpan(span, html.getSpanStart(span), html.getSpanEnd(span), html.getSpanFlags(span))
        }
    }
}
