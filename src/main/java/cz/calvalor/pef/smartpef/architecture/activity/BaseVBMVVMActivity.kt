package cz.calvalor.pef.smartpef.architecture.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.ConnectionLiveData
import cz.calvalor.pef.smartpef.views.InternetConnectionErrorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base for ViewBinding screens whose view model the subclass supplies. The subclass calls
 * setContentView(binding.root) itself after super.onCreate; the offline banner it names is shown
 * and hidden as in BaseActivity.
 */
abstract class BaseVBMVVMActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    abstract val viewModel: VM

    abstract fun getBindingInflater(): (LayoutInflater) -> VB

    abstract fun getInternetConnectionError(): InternetConnectionErrorView

    /**
     * Inflated on first use. Its JVM getter is renamed so that subclasses may also offer a
     * getBinding() function.
     */
    @get:JvmName("viewBinding")
    val binding: VB by lazy(LazyThreadSafetyMode.NONE) {
        getBindingInflater().invoke(layoutInflater)
    }

    private lateinit var connectionLiveData: ConnectionLiveData
    private var delay: Boolean = true
    private val observer = Observer<Boolean> {
        GlobalScope.launch(Dispatchers.Main) {
            val internetConnectionError = getInternetConnectionError()
            if (internetConnectionError.hasInternetConnection != it) {
                internetConnectionError.hasInternetConnection = it
                if (!it) {
                    internetConnectionError.visibility = View.VISIBLE
                } else {
                    // Kept a while after reconnecting, unless returning from a pause
                    if (delay) {
                        delay(3000)
                    } else {
                        delay = true
                    }
                    if (internetConnectionError.hasInternetConnection == true) {
                        internetConnectionError.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connectionLiveData = ConnectionLiveData(SmartPEFApplication.appContext!!)
    }

    override fun onResume() {
        super.onResume()
        connectionLiveData.observe(this, observer)
    }

    override fun onPause() {
        super.onPause()
        delay = false
        connectionLiveData.removeObserver(observer)
    }
}
