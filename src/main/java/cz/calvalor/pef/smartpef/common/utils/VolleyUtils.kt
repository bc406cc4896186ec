/*
 * Lazily creates one Volley RequestQueue for the whole process. getInstance uses double-checked
 * locking on a volatile field, so callers racing on first use build only one instance.
 */
package cz.calvalor.pef.smartpef.common.utils

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * The app's one Volley request queue, built on first use with the application context.
 */
class VolleyUtils private constructor(context: Context) {

    /**
     * The application context keeps the queue from holding on to the calling activity.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: VolleyUtils? = null

        fun getInstance(context: Context): VolleyUtils =
            instance ?: synchronized(this) {
                instance ?: VolleyUtils(context).also { instance = it }
            }
    }
}
