/*
 * Callback that receives a successful result as an ArrayList, plus the inherited onError.
 */
package cz.calvalor.pef.smartpef.common.communication.callbacks

import java.util.ArrayList

interface FirebaseCallbackForList<T> : FirebaseCallback {
    fun onSuccess(result: ArrayList<T>)
}
