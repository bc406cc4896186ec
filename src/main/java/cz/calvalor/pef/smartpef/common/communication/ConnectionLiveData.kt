/*
 * Publishes whether the device is online as a Boolean LiveData that tracks the network only while
 * it has active observers. On activation it posts the state of the active network, then registers
 * a default-network callback, which onInactive unregisters. When the default network becomes
 * available, the callback posts the result of a one-shot ping, so true there means the ping
 * process exited with status 0. A lost network posts false. Values go through postValue because
 * the connectivity callbacks run on a system thread, not the main thread.
 */
package cz.calvalor.pef.smartpef.common.communication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import java.io.IOException

class ConnectionLiveData(
        val context: Context
) : LiveData<Boolean>() {

    /**
     * Assigned by getConnectivityManagerCallback; onInactive reads it, so it depends on onActive
     * having run first, otherwise the lateinit access throws.
     */
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    private var connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConnection()
        }
    }

    override fun onActive() {
        super.onActive()
        updateConnection()
        // A fresh callback is built on each activation and stored in the field, so onInactive
        // unregisters exactly the one registered here.
        connectivityManager.registerDefaultNetworkCallback(getConnectivityManagerCallback())
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    private fun lollipopNetworkAvailableRequest() {
        val builder = NetworkRequest.Builder()
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityManager.registerNetworkCallback(builder.build(), getConnectivityManagerCallback())

    }

    private fun getConnectivityManagerCallback() : ConnectivityManager.NetworkCallback {
        connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The ping blocks this callback thread until the process exits.
                if(isNetworkAvailable())
                {
                    postValue(true)
                }else{
                    postValue(false)
                }
            }

            override fun onLost(network: Network) {
                postValue(false)
            }
        }
        return connectivityManagerCallback
    }

    // Verifies real internet reachability by pinging a public DNS server once.
    private fun isNetworkAvailable(): Boolean {
        val runtime = Runtime.getRuntime()
        var ipProcess: Process? = null
        try {
            ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8")
            // Exit status 0 means a reply came back; any other status, an IOException or an
            // interrupt yields false.
            val exitValue = ipProcess.waitFor()

            return exitValue == 0

        }
        catch (e: IOException) {
            e.printStackTrace()
        }
        catch (e: InterruptedException) {
            e.printStackTrace()
        }
        finally {
            // Runs on every path, including after a completed wait.
            ipProcess?.destroy()
        }
        return false
    }

    private fun updateConnection() {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null active network makes the comparison with true fail, so false is posted.
        postValue(activeNetwork?.isConnected == true)
    }
}
