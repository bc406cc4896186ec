/*
 * Wraps WebView with JavaScript turned on and its own WebViewClient, which forwards page-start,
 * page-finish and main-frame error callbacks to whichever listener is set at that moment; it also
 * adds a top-of-scroll check and a reload shortcut.
 */
package cz.calvalor.pef.smartpef.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cz.calvalor.pef.smartpef.common.webview.WebViewListener

/**
 * A WebView that opens links inside itself and reports page starts, loads and main-page errors to
 * its webViewListener.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Every call goes through ?., so events that happen while this is null are dropped, not
     * queued.
     */
    var webViewListener: WebViewListener? = null

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webViewListener?.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webViewListener?.onPageLoaded(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failed sub-resources such as images or scripts are ignored; only a failed main
                // page reaches onError, which gets no details.
                if (request?.isForMainFrame == true) {
                    webViewListener?.onError()
                }
            }
        }
    }

    /**
     * Exact comparison: a view scrolled by even one pixel counts as not at the top.
     */
    fun isScrolledToTop(): Boolean = scrollY == 0

    fun reloadPage() {
        reload()
    }
}
