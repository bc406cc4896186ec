/*
 * Runs the login page of a school information system in a WebView and downloads the user's
 * timetable as JSON once the login cookie appears. onCreate builds both URLs from the intent
 * extras, then waits for the stored notification ids before loading or restoring the page and
 * attaching the WebView client. Each finished page load calls fetchTimetable. It sends one Volley
 * request carrying the WebView's cookies, hands the response to UISJSONParser, and finishes with
 * RESULT_OK. Connection checks through FirebaseServer decide whether the page, the offline
 * placeholder or only the progress bar is visible.
 */
package cz.calvalor.pef.smartpef.timetable.compose.activity

import cz.calvalor.pef.smartpef.architecture.activity.BaseMVVMActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.FirebaseServer
import cz.calvalor.pef.smartpef.common.utils.AppLogger
import cz.calvalor.pef.smartpef.common.utils.VolleyUtils
import cz.calvalor.pef.smartpef.data.database.livedata.observeOnce
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.databinding.TimetableActivityTimetableLoginBinding
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableViewModel
import cz.calvalor.pef.smartpef.modules.timetable.parsers.UISJSONParser
import cz.calvalor.pef.smartpef.views.ListPlaceholder
import cz.calvalor.pef.smartpef.views.RoundedButton
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hilt generates Hilt_TimetableUISLoginActivity on top of BaseMVVMActivity, and this class extends
 * it so it can be injected.
 */
@AndroidEntryPoint(BaseMVVMActivity::class)
class TimetableUISLoginActivity : Hilt_TimetableUISLoginActivity<TimetableViewModel>(TimetableViewModel::class.java),
        ViewTreeObserver.OnScrollChangedListener {

    companion object {
        private const val TAG = "TimetableUISLoginActivity"

        /**
         * The extra keys set here must match the ones read back in getIntentExtra and
         * saveWeekTypeInfo.
         */
        fun getIntent(context: Context, uid: String, accountType: Boolean, isWeekOdd: Boolean): Intent {
            return Intent(context, TimetableUISLoginActivity::class.java)
                .putExtra("user_number", uid)
                .putExtra("account_type", accountType)
                .putExtra("is_week_odd", isWeekOdd)
        }
    }

    override val viewModel: TimetableViewModel by viewModels()

    override fun getLayout(): Int = R.layout.timetable_activity_timetable_login
    /**
     * When true, setURL loads the bare catalog page and skips building the JSON URL.
     */
    private val ESPRESSO_INTERFACE = false

    private lateinit var timetableURL: String
    private lateinit var binding: TimetableActivityTimetableLoginBinding


    /**
     * Kept as a StringBuilder so setURLLang can append the language suffix after the base URL is
     * built.
     */
    private var timetableJsonURL: StringBuilder? = null
    /**
     * Notification ids from the view model, handed to UISJSONParser. The list is empty until the
     * observeOnce callback fills it.
     */
    private var allNotifications: List<Int> = listOf()

    private var webViewIS: WebView? = null

    /**
     * Stops repeated onPageFinished calls from queueing more than one timetable request. Only the
     * error path clears it, because success finishes the activity.
     */
    private var timetableRequestInFlight = false

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var placeholder: ListPlaceholder? = null

    private var reloadButton: RoundedButton? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimetableActivityTimetableLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        initViews()
        getIntentExtra()
        connectionCheck()
        getNotifications(savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun getNotifications(savedInstanceState: Bundle?) {
        // Page loading waits for the first notification list, so the parser never sees the empty
        // default.
        viewModel.getAllNotifications().observeOnce(this) { notificationsId ->
            this.allNotifications = notificationsId
            if (savedInstanceState != null) {
                // After a configuration change, the WebView history saved in onSaveInstanceState
                // is restored instead of loading the start URL again.
                webViewIS!!.restoreState(savedInstanceState)
            } else {
                loadUrlUIS()
            }
            // Lets onScrollChanged turn pull-to-refresh on or off as the page scrolls.
            webViewIS!!.viewTreeObserver.addOnScrollChangedListener(this)
            setWebPage()
            setWebViewRefresh()
        }
    }

    private fun getIntentExtra() {
        // Throws if the activity was started without extras. Build intents with getIntent.
        val extras = intent.extras!!
        val userNumber = extras.getString("user_number")
        val accountType = extras.getBoolean("account_type")
        setURL(userNumber, accountType)
    }

    private fun setToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.setTitle(R.string.timetable_download)
        val closeIcon = AppCompatResources.getDrawable(this, R.drawable.ic_close)!!
        DrawableCompat.setTint(closeIcon, ContextCompat.getColor(this, R.color.iconControl))
        supportActionBar!!.setHomeAsUpIndicator(closeIcon)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun initViews() {
        webViewIS = binding.content.loginWebview
        placeholder = binding.content.placeholder
        reloadButton = binding.content.timetableProgressMessageReloadButton

        placeholder!!.setImage(R.drawable.ic_sync_problem_light_vector)
        placeholder!!.setText(getString(R.string.common_no_internet_connection))
        progressBarController(true)
        // Retry re-checks the connection to update the placeholder, then reloads the login page.
        reloadButton!!.setOnClickListener {
            connectionCheck()
            loadUrlUIS()
        }
    }

    private fun connectionCheck() {
        FirebaseServer.isDatabaseConnected { connected ->
            if (!connected) {
                placeholder!!.visibility = View.VISIBLE
                reloadButton!!.visibility = View.VISIBLE
                webViewIS!!.visibility = View.GONE
                progressBarController(false)
            } else {
                placeholder!!.visibility = View.GONE
                reloadButton!!.visibility = View.GONE
                // Once logged in, the page stays hidden while fetchTimetable runs and only the
                // progress bar shows.
                if (!hasAuthCookie()) {
                    webViewIS!!.visibility = View.VISIBLE
                } else {
                    webViewIS!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Called only after a failed request. If the database is reachable, the activity closes with
     * the custom result code 700 instead of RESULT_OK.
     */
    private fun connectionForResultCheck (){
        FirebaseServer.isDatabaseConnected { connected ->
            if (connected) {
                setResult(700)
                finish()
            }
        }
    }

    private fun setURL(userNumber: String?, accountType: Boolean) {
        if (ESPRESSO_INTERFACE) {
            timetableURL = "https://is.school.example/auth/katalog/rozvrhy_view.pl"
            return
        } else {
            // The dates use dd.MM.yyyy in the device locale and are inserted unescaped into the
            // query.
            val df = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val formattedDate: String = df.format(Date())
            val c: Calendar = Calendar.getInstance()
            // The range runs from today to 31 July of the next calendar year. Started in March, it
            // covers about sixteen months; started in November, about twenty.
            c.add(Calendar.YEAR, 1)
            c.set(Calendar.MONTH, Calendar.JULY)
            c.set(Calendar.DAY_OF_MONTH, 31)
            val formattedEndDate: String = df.format(c.time)
            // True selects the rozvrh_student parameter and false selects rozvrh_ucitel. The HTML
            // and JSON URLs differ only in the format value.
            if (accountType) {
                timetableURL = "https://is.school.example/auth/katalog/rozvrhy_view.pl?rozvrh_student=" + userNumber + ";zobraz=1;typ_vypisu=konani;konani_od=" + formattedDate + ";konani_do=" + formattedEndDate + ";format=html"
                timetableJsonURL = StringBuilder("https://is.school.example/auth/katalog/rozvrhy_view.pl?rozvrh_student=" + userNumber + ";zobraz=1;typ_vypisu=konani;konani_od=" + formattedDate + ";konani_do=" + formattedEndDate + ";format=json")
            } else {
                timetableURL = "https://is.school.example/auth/katalog/rozvrhy_view.pl?rozvrh_ucitel=" + userNumber + ";zobraz=1;typ_vypisu=konani;konani_od=" + formattedDate + ";konani_do=" + formattedEndDate + ";format=html"
                timetableJsonURL = StringBuilder("https://is.school.example/auth/katalog/rozvrhy_view.pl?rozvrh_ucitel=" + userNumber + ";zobraz=1;typ_vypisu=konani;konani_od=" + formattedDate + ";konani_do=" + formattedEndDate + ";format=json")
            }
        }
        setURLLang()
    }

    private fun setURLLang() {
        // Only the JSON URL gets a language. A "cs" locale maps to ";lang=cz;", "sk" keeps its
        // code, and every other locale gets English.
        if (Locale.getDefault().language == "cs") {
            timetableJsonURL!!.append(";lang=cz;")
        } else if (Locale.getDefault().language == "sk") {
            timetableJsonURL!!.append(";lang=sk;")
        } else {
            timetableJsonURL!!.append(";lang=en;")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the WebView's history so getNotifications can restore it instead of starting the
        // login over.
        webViewIS!!.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun setWebViewRefresh() {
        swipeRefreshLayout = binding.content.swipeWebView
        swipeRefreshLayout!!.setOnRefreshListener {
            webViewIS!!.reload()
            // The spinner is hidden at once. The WebView's own reload drives onPageFinished and
            // the next fetch.
            swipeRefreshLayout!!.isRefreshing = false
        }
    }

    private fun setWebPage() {
        webViewIS!!.setWebViewClient(object : WebViewClient() {
            // This fires for every finished load, including redirects after login. That is why
            // fetchTimetable checks both the cookie and the in-flight flag.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                fetchTimetable()
                connectionCheck()
            }
        })
        // The login pages are loaded with JavaScript enabled. Zoom works by gesture only, with the
        // on-screen controls hidden.
        webViewIS!!.getSettings().setJavaScriptEnabled(true)
        webViewIS!!.getSettings().setBuiltInZoomControls(true)
        webViewIS!!.getSettings().setDisplayZoomControls(false)
    }

    private fun loadUrlUIS() {
        webViewIS!!.loadUrl(timetableURL)
    }

    // The user is logged in once the UIS auth cookie is set
    private fun hasAuthCookie(): Boolean {
        val webBrowserCookie = StringBuilder("")
        // A null cookie string is appended as the text "null", which fails the match below.
        webBrowserCookie.append(CookieManager.getInstance().getCookie(timetableURL))
        // matches tests the whole string, so this is true when "UISAuth=" appears anywhere in the
        // cookie header with at least one character after it.
        return webBrowserCookie.toString().matches(Regex(".*UISAuth=.+"))
    }

    private fun fetchTimetable() {
        if (!hasAuthCookie()) {
            // The user is still on the login page, so the spinner is hidden and the page stays
            // usable.
            progressBarController(false)
            return
        }

        if (timetableRequestInFlight) return

        // The week parity from the intent is stored before the request, whatever the outcome.
        saveWeekTypeInfo()

        progressBarController(true)

        val parser = UISJSONParser(this, viewModel, allNotifications)
        // The cookie header is read once and captured, so the request sends the cookies present at
        // this moment.
        val cookie = (CookieManager.getInstance().getCookie(timetableURL) ?: "")

        val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.GET,
            timetableJsonURL!!.toString(),
            null,
            Response.Listener { response ->
                if (response != null) {
                    // A null body is skipped, but the activity still reports RESULT_OK and closes.
                    parser.parseTimetable(response)
                }
                progressBarController(false)
                setResult(RESULT_OK)
                finish()
            },
            { error ->
                timetableRequestInFlight = false
                // The flag was cleared just above, so a later page load or a swipe refresh can try
                // again.
                progressBarController(false)
                connectionForResultCheck()
                AppLogger.logError(TAG, error.toString())
            }
        ) {
            // The WebView's session cookies are copied into the Volley request, because Volley
            // does not share the WebView's cookie store.
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Cookie"] = cookie
                return params
            }
        }
        // The flag is set before queueing, so a page load finishing during the request sees it
        // set.
        timetableRequestInFlight = true
        VolleyUtils.getInstance(applicationContext).addToRequestQueue(stringRequest)
    }

    private fun saveWeekTypeInfo() {
        val extras = intent.extras!!
        val isWeekOdd = extras.getBoolean("is_week_odd")
        SharedPreferencesManager.setSemesterStartOdd(this, isWeekOdd)
    }

    private fun progressBarController(show: Boolean) {
        if (show) {
            binding.content.progressBarTimetableWebView.visibility = View.VISIBLE
        } else {
            binding.content.progressBarTimetableWebView.visibility = View.GONE
        }
    }

    override fun onScrollChanged() {
        // Pull-to-refresh is enabled only when the page is scrolled to the very top. Otherwise a
        // downward swipe scrolls the web page.
        if (webViewIS!!.getScrollY() == 0) swipeRefreshLayout!!.isEnabled =
            true else swipeRefreshLayout!!.isEnabled = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Closing with the toolbar's close icon sets no result code.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back steps through the login pages' history first and leaves the activity only when
        // there is nothing to go back to.
        if (webViewIS!!.canGoBack()) {
            webViewIS!!.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
