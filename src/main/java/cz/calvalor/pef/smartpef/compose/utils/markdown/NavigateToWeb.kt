package cz.calvalor.pef.smartpef.compose.utils.markdown

import android.content.Context
import cz.calvalor.pef.smartpef.common.webview.WebViewActivity

/**
 * Opens the URL in the app's own web view, as links in formatted texts do.
 */
fun Context.navigateToWeb(url: String) {
    startActivity(WebViewActivity.createIntent(context = this, url = url))
}
