/*
 * Callbacks a page host receives when a web page starts loading, finishes or fails.
 */
package cz.calvalor.pef.smartpef.common.webview

import android.graphics.Bitmap
import android.webkit.WebView

interface WebViewListener {

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onPageLoaded(view: WebView?, url: String?)
    fun onError()

}
