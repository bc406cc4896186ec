/*
 * Writes error and info lines to Logcat under a tag; a null message logs as empty.
 */
package cz.calvalor.pef.smartpef.common.utils

import android.util.Log

object AppLogger {
    @JvmStatic
    fun logError(tag: String, message: String?) {
        Log.e(tag, message ?: "")
    }

    @JvmStatic
    fun logInfo(tag: String, message: String?) {
        Log.i(tag, message ?: "")
    }
}
