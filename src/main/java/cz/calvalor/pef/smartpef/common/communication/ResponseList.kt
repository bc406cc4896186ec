/*
 * Gson envelope mapping the JSON "items" array onto result.
 */
package cz.calvalor.pef.smartpef.common.communication

import com.google.gson.annotations.SerializedName

class ResponseList<T> {
    @SerializedName("items")
    var result: List<T>? = null
        private set
}
