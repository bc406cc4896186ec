/*
 * Common error callback shared by the list and single-object result callbacks.
 */
package cz.calvalor.pef.smartpef.common.communication.callbacks

interface FirebaseCallback {
    fun onError(e: Exception)
}
