/*
 * Shows one web page in an embedded custom web view, with a toolbar, pull-to-refresh and a share
 * action. Callers build the launch intent with createIntent, which stores the address under the
 * "url" extra. onCreate reads that extra, loads the page and shows the address as the toolbar
 * title, or closes the screen if the extra is absent. The web view reports load results back
 * through the listener methods, which turn off the refresh spinner. Share sends the same stored
 * address.
 */
package cz.calvalor.pef.smartpef.common.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity
import cz.calvalor.pef.smartpef.databinding.CommonActivityWebViewBinding

class WebViewActivity : BaseActivity(), WebViewListener {

    private lateinit var binding: CommonActivityWebViewBinding

    /**
     * Set from the launch intent so the share action sends the same page that was loaded; it stays
     * empty if the screen closes for lack of the extra.
     */
    private var url: String = ""

    companion object {

        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)

            intent.putExtra("url", url)
            // The new-task flag lets this intent be started from a context that is not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = CommonActivityWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.tabLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tabLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Without the extra there is nothing to show, so the else branch closes the screen at
        // once.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url")!!

            // Registered before loading so callbacks for this first load can reach this activity.
            binding.webContent.customWebView.webViewListener = this

            binding.webContent.customWebView.loadUrl(url)

            // Pull-to-refresh is only allowed while the page is scrolled to the top
            binding.webContent.swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener {
                if (binding.webContent.customWebView.isScrolledToTop()) {
                    binding.webContent.swipeRefreshLayout.isEnabled = true
                } else {
                    binding.webContent.swipeRefreshLayout.isEnabled = false
                }
            }



            // A swipe reloads through the custom view; the spinner this starts is cleared again in
            // onPageLoaded or onError.
            binding.webContent.swipeRefreshLayout.setOnRefreshListener {
                binding.webContent.customWebView.reloadPage()
            }

            supportActionBar?.title = url
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Binding is always assigned here, because onCreate inflates it before any early finish.
        binding.webContent.customWebView.destroy()
    }


    override fun getLayout(): Int {
        return R.layout.common_activity_web_view
    }

    override fun onPageStarted(view: WebView?, url: String?, fivicon: Bitmap?) {

    }

    override fun onPageLoaded(view: WebView?, url: String?) {
        // Ends the spinner once the page loads, so a swipe reload does not leave it running; when
        // no refresh is active, nothing changes.
        if (binding.webContent.swipeRefreshLayout.isRefreshing) {
            binding.webContent.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onError() {
        // Same reset on failure, so a failed reload also stops the spinner.
        if (binding.webContent.swipeRefreshLayout.isRefreshing) {
            binding.webContent.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_common_webview, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Share is consumed here; other items, including home, fall through to the base
            // handling.
            R.id.action_share -> {
                onActionShare()
                return true
            }

        }

        return super.onOptionsItemSelected(item)
    }

    private fun onActionShare() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        // Sends the address as text; the null title leaves the chooser with its default heading.
        shareIntent.type = "text/html"
        startActivity(Intent.createChooser(shareIntent, null))
    }
}
