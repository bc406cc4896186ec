/*
 * Gson-serialized body holding one questionID field, written under that exact JSON key.
 */
package cz.calvalor.pef.smartpef.modules.faq.data.model.likes

import com.google.gson.annotations.SerializedName

data class LikeRequest(
    @SerializedName("questionID")
    var questionID: Int
)
