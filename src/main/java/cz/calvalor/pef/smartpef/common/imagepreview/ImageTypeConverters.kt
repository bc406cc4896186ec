/*
 * Converts an image list to and from a JSON array string with Gson, the form in which the list
 * travels inside an intent extra.
 */
package cz.calvalor.pef.smartpef.common.imagepreview

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ImageTypeConverters {
    fun fromImages(images: List<String>?): String? {
        if (images == null) {
            return (null)
        }
        val gson = Gson()
        // The anonymous TypeToken keeps List<String> as the target type; a null input on either
        // side returns null.
        val type =
            object : TypeToken<List<String>>() {

            }.type

        return gson.toJson(images, type)
    }

    fun toImages(images: String?): List<String>? {
        if (images == null) {
            return (null)
        }
        val gson = Gson()
        val type =
            object : TypeToken<List<String>>() {

            }.type
        return gson.fromJson(images, type)
    }
}
