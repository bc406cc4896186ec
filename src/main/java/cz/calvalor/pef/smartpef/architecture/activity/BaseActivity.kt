/*
 * Shows or hides an InternetConnectionErrorView in every subclass screen, driven by a
 * ConnectionLiveData of Boolean connection states. onCreate inflates the layout from getLayout and
 * builds the live data, onResume starts observing it and onPause stops observing it. Lost
 * connection shows the view at once, while a regained connection hides it after a 3 second wait.
 * The delay flag, cleared in onPause, skips that wait once after the screen comes back.
 */
package cz.calvalor.pef.smartpef.architecture.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.ConnectionLiveData
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val TAG = "TAG"

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var connectionLiveData: ConnectionLiveData
    /**
     * Looked up on first use, so it is only valid after setContentView in onCreate; the layout
     * must contain this id.
     */
    protected val internetConnectionError by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<InternetConnectionErrorView>(R.id.internetConnectionError)
    }
    /**
     * True means wait 3000 ms before hiding the view; the observer resets it to true after
     * skipping the wait once.
     */
    internal var delay: Boolean = true
    private val observer = Observer<Boolean> {
        // Runs on the main thread so delay suspends instead of blocking the UI thread; values
        // equal to the stored state are ignored.
        GlobalScope.launch(Dispatchers.Main) {
            if (internetConnectionError.hasInternetConnection != it) {
                internetConnectionError.hasInternetConnection = it
                if (!it) {
                    internetConnectionError.visibility = View.VISIBLE
                } else {
                    // Keep the error shown a while after reconnecting, unless returning from a pause
                    if (delay) {
                        delay(3000)
                    } else {
                        delay = true
                    }
                    // Checked again because the connection may drop during the 3 second wait; the
                    // view then stays visible.
                    if (internetConnectionError.hasInternetConnection == true) {
                        internetConnectionError.visibility = View.GONE
                    }
                }
            }
        }
    }

    @LayoutRes
    abstract fun getLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        // Throws if the application context has not been set yet.
        connectionLiveData = ConnectionLiveData(SmartPEFApplication.appContext!!)
    }

    override fun onResume() {
        super.onResume()
        // Registered only while the activity is resumed and removed in onPause.
        connectionLiveData.observe(this, observer)
    }

    override fun onPause() {
        super.onPause()
        delay = false
        connectionLiveData.removeObserver(observer)
    }

}
