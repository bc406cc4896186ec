/*
 * Gson envelope whose JSON "content" field holds the single payload.
 */
package cz.calvalor.pef.smartpef.common.communication

import com.google.gson.annotations.SerializedName

class ResponseContent<T> {
        @SerializedName("content")
        var content: T? = null
            private set
}
