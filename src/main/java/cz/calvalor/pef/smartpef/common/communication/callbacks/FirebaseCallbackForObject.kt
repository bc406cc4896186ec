/*
 * Callback that receives one successful result of type T, plus the inherited onError.
 */
package cz.calvalor.pef.smartpef.common.communication.callbacks

interface FirebaseCallbackForObject<T> : FirebaseCallback {
    fun onSingleSuccess(result: T)
}
